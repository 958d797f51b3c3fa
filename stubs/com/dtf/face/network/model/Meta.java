package com.dtf.face.network.model;

import java.util.Map;

/** Stand-in for the face SDK's meta model (outside code). */
public class Meta {

    public int serialize;
    public String type;
    public Map<String, Object> score;
    public Map<String, Object> collectInfo;
}
