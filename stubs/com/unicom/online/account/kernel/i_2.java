package com.unicom.online.account.kernel;

/** Stand-in for the carrier sign-in SDK's lookup task (outside code): a holds its context. */
public class i_2 {

    public Object a;
}
