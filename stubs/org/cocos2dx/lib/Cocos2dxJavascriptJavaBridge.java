// Cocos2d-x engine stand-in (not rebuilt): the script handed to the game's JS is written to
// Android's log instead.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        // Logs it; Cocos2d-x evaluates it as JS instead.
        Log.i("Cocos2dxJS", script);
    }
}
