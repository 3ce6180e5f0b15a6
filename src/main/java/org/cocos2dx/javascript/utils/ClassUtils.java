/*
 * Reflection helpers that read a field by name, searching the object's own class first and then
 * each superclass, so private fields declared in a parent are found too.
 */
package org.cocos2dx.javascript.utils;

import java.lang.reflect.Field;

public class ClassUtils {

    //取对象类或其父类中声明的字段（可读）
    public static Field getField(Object object, String name) throws NoSuchFieldException {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                // Needed so that get can read private or protected fields.
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // 查父类
            }
        }
        // Reached only when no class from the object's own class up to Object declares the name.
        throw new NoSuchFieldException(name);
    }

    public static Object getPropertyValue(Object object, String name) throws NoSuchFieldException, IllegalAccessException {
        return getField(object, name).get(object);
    }
}
