/*
 * Stand-in for the app's outside logging library, which no registry serves under this name. It
 * writes through android.util.Log with the members that the app calls.
 */
package c.a;

import android.util.Log;

public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void e(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }
}
