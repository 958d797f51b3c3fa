package com.dtf.face.log;

import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the face SDK's record service (outside code): keeps each event, as the list of its
 * level, tag, key and value, and each exception in records, and logs it.
 */
public class RecordService {

    private static final RecordService instance = new RecordService();

    public final List<Object> records = new CopyOnWriteArrayList<>();

    public static RecordService getInstance() {
        return instance;
    }

    public void recordEvent(int level, String tag, String key, String value) {
        records.add(Arrays.asList(String.valueOf(level), tag, key, value));
        Log.i("RecordService", tag + " " + key + "=" + value);
    }

    public void recordException(Exception e) {
        records.add(e);
        Log.w("RecordService", e);
    }
}
