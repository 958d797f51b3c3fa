package com.xiaomi.mipush.sdk;

import android.app.Activity;

/** Stand-in for the push SDK's notification-clicked activity (outside code). */
public class NotificationClickedActivity extends Activity {
}
