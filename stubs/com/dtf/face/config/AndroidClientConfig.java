package com.dtf.face.config;

/** Stand-in for the face SDK's Android client config (outside code). */
public class AndroidClientConfig {

    public String token;
    public Navi navi;

    public Navi getNavi() {
        return navi;
    }
}
