/*
 * A view that caches whether its player should play when ready. Its handler posts to the main
 * looper.
 */
package playerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import player.PlayerController;

/** Shows a player's progress, polling it on the main looper. */
public class PlayerProgressView extends View {

    public PlayerController player;
    public boolean playWhenReady;
    public final Handler progressHandler = new Handler(Looper.getMainLooper());

    public PlayerProgressView(Context context) {
        super(context);
    }

    /**
     * The player must be set first, or this line throws.
     */
    public void onPlayWhenReadyChanged() {
        playWhenReady = player.getPlayWhenReady();
    }
}
