package com.dtf.face.network.model;

/** Stand-in for the face SDK's validate content model (outside code). */
public class ValidateContent {

    public String content;
    public String contentSig;
    public String behavLog;
    public String behavLogSig;
    public String bisToken;
}
