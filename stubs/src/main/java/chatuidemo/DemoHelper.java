package chatuidemo;

import android.content.Context;

/**
 * Stand-in for the chat demo UI's helper: the real one starts the Hyphenate SDK, whose service and
 * native code can't be had here, so there is nothing to start.
 */
public class DemoHelper {
    private static final DemoHelper INSTANCE = new DemoHelper();

    public static DemoHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
