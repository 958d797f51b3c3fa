package player;

/** The player whose progress is shown; the caller implements it. */
public interface PlayerController {

    boolean getPlayWhenReady();

    int getPlaybackState();

    boolean isPlaying();
}
