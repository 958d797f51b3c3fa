package com.bumptech.glide;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Stand-in for the image loader's lifecycle (outside code): the managers that listen to it. */
public class Lifecycle {

    public final Set<m> listeners = new CopyOnWriteArraySet<>();

    public void k(m listener) {
        listeners.add(listener);
    }
}
