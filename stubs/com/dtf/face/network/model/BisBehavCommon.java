package com.dtf.face.network.model;

/** Stand-in for the face SDK's behaviour common model (outside code). */
public class BisBehavCommon {

    public String invtp;
    public String tm;
    public String retry;

    public void setInvtp(String invtp) {
        this.invtp = invtp;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public void setRetry(String retry) {
        this.retry = retry;
    }
}
