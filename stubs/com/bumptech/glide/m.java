package com.bumptech.glide;

/** Stand-in for the image loader's request manager (outside code). */
public class m {

    public final Lifecycle c;

    public m(Lifecycle c) {
        this.c = c;
    }
}
