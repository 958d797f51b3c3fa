package vad;

import dispatch.Dispatcher;

/** Tells speech from silence by each frame's mean absolute amplitude. */
public class VadDetector {

    public final VadConfig config;

    public VadDetector(VadConfig config) {
        this.config = config;
    }

    /** Calls back 1 when the frame's mean absolute amplitude reaches the threshold, else 0. */
    public void process(short[] frame, Dispatcher callback) {
        long sum = 0;
        for (short sample : frame) {
            sum += Math.abs(sample);
        }
        boolean speech = (double) sum / frame.length >= config.threshold;
        callback.onCallback(speech ? 1 : 0, "", "", "");
    }
}
