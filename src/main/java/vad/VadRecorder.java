package vad;

import android.media.AudioRecord;

/** Records audio into the VAD while running; task 27 reads it, on a thread of its own. */
public class VadRecorder {

    public volatile boolean running;
    public AudioRecord audioRecord;
    public VadDetector detector;
    public VadListener listener;
}
