package vad;

/** Hears what the VAD finds in the recorded audio. */
public interface VadListener {

    void onError(int code);

    void onSpeech(boolean speech);
}
