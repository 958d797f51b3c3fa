package androidx.camera.core.impl;

import android.util.Log;

/** Stand-in for the camera library's logger (outside code). */
public class k_2 {

    public static void D(int code, String message, String tag) {
        Log.e(tag, message + code);
    }
}
