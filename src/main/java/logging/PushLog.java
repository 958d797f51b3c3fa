/*
 * Writes info messages to the Android log under the tag PushLog.
 */
package logging;

import android.util.Log;

/** The push log. */
public final class PushLog {

    public static void info(String message) {
        Log.i("PushLog", message);
    }
}
