package com.dtf.face.config;

/** Stand-in for the face SDK's protocol content (outside code). */
public class ProtocolContent {

    public AndroidClientConfig androidClientConfig;
    public String token;
    public String sampleMode;
    public String type;
}
