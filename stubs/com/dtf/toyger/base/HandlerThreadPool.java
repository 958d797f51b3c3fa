package com.dtf.toyger.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the face SDK's handler thread pool (outside code): the hashes of the sent frames. */
public class HandlerThreadPool {

    public static final List<String> result_image_frame_hash = new CopyOnWriteArrayList<>();
}
