package com.im.plugin.default_plugin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for the push plug-in's notification service (outside code). */
public class NotificationJobService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
