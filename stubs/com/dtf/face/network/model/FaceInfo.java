package com.dtf.face.network.model;

import android.graphics.Rect;

/** Stand-in for the face SDK's face info model (outside code). */
public class FaceInfo {

    public float confidence;
    public Rect rect;
    public String feaVersion;
}
