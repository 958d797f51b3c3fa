package vad;

/** The VAD's audio format and the mean absolute amplitude that counts as speech. */
public class VadConfig {

    public VadAudioFormat audioFormat;
    public int threshold;
}
