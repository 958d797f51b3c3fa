package vad;

/** The sample rate and frame duration of the audio that the VAD reads. */
public class VadAudioFormat {

    public final int sampleRate;
    public final int frameMillis;

    public VadAudioFormat(int sampleRate, int frameMillis) {
        this.sampleRate = sampleRate;
        this.frameMillis = frameMillis;
    }

    /** The number of samples in one frame. */
    public int getFrameLength() {
        return sampleRate * frameMillis / 1000;
    }
}
