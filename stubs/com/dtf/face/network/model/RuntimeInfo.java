package com.dtf.face.network.model;

/** Stand-in for the face SDK's runtime info model (outside code). */
public class RuntimeInfo {

    public String hash;
    public String algVerison;
}
