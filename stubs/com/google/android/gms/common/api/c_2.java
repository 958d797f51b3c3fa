package com.google.android.gms.common.api;

/** Stand-in for the sign-in services' API client (outside code): keeps why it was disconnected. */
public class c_2 {

    public String disconnectReason;

    public void b(String reason) {
        disconnectReason = reason;
    }
}
