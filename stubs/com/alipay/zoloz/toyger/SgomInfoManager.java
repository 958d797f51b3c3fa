package com.alipay.zoloz.toyger;

import android.content.Context;
import android.provider.Settings;

/** Stand-in for the face SDK's device token manager (outside code): the device's ANDROID_ID. */
public class SgomInfoManager {

    public static String getTokenResult(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
