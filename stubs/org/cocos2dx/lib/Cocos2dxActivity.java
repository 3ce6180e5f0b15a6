// Cocos2d-x engine stand-in (not rebuilt): a plain Activity with no GL view; what is run on the
// GL thread runs at once.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        // Runs at once; Cocos2d-x queues it for the GL thread.
        runnable.run();
    }
}
