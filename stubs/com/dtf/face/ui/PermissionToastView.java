package com.dtf.face.ui;

import android.content.Context;
import android.view.View;

/** Stand-in for the face SDK's permission toast view (outside code). */
public class PermissionToastView extends View {

    public PermissionToastView(Context context) {
        super(context);
    }
}
