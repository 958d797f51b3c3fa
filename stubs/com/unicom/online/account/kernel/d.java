package com.unicom.online.account.kernel;

import android.content.Context;
import android.util.Base64;

/** Stand-in for the carrier sign-in SDK's host settings (outside code). */
public class d {

    /** The host to look up. */
    public static String o = "msv6.wosms.cn";
    /** The address picked for it. */
    public static String p;
    public static boolean i;
    public static boolean j;

    public static byte[] f(byte[] data) {
        return data;
    }

    /** Stores the bytes, Base64, in the context's preferences under key. */
    public static void i(Context context, String key, byte[] data) {
        context.getSharedPreferences("account_kernel", Context.MODE_PRIVATE).edit()
                .putString(key, Base64.encodeToString(data, Base64.NO_WRAP)).apply();
    }
}
