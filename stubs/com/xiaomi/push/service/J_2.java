package com.xiaomi.push.service;

/** Stand-in for the push SDK's pending request (outside code): its listener and its scheduler. */
public class J_2 {

    public Object d_3;
    public Object b_3;
}
