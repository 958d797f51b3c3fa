package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.PlayerController;
import playerview.PlayerProgressView;
import scanner.ZoomController;
import scanner.ZoomReason;
import scanner.ZoomSettings;
import ticker.TickCounter;

/** Tasks 6 and 7, which post themselves again on the main looper, and the zoom reset. */
@RunWith(RobolectricTestRunner.class)
public class TimedTasksTest {

    @Test
    public void tickCounterShowsEachSecond() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TickCounter counter = new TickCounter();
        counter.activity = activity;
        counter.view = new TextView(activity);
        counter.handler.post(counter.tickRunnable);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", counter.view.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", counter.view.getText().toString());

        TickCounter hidden = new TickCounter();
        hidden.tickRunnable.run();
        assertEquals(1, hidden.ticks);
        assertTrue(hidden.handler.hasCallbacks(hidden.tickRunnable));
    }

    static class FakePlayer implements PlayerController {
        boolean playWhenReady;
        int state;
        boolean playing;

        @Override
        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        @Override
        public int getPlaybackState() {
            return state;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }
    }

    /** Runs one poll and returns the delay of the next, or -1 when none is posted. */
    private static long pollDelay(PlayerProgressView view, FakePlayer player, int state, boolean playing) {
        player.state = state;
        player.playing = playing;
        TaskRunnable poll = new TaskRunnable(view, 7);
        poll.run();
        if (!view.progressHandler.hasCallbacks(poll)) {
            return -1;
        }
        long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        view.progressHandler.removeCallbacks(poll);
        return delay;
    }

    @Test
    public void playerIsPolledByState() {
        PlayerProgressView view = new PlayerProgressView(RuntimeEnvironment.getApplication());
        FakePlayer player = new FakePlayer();
        view.player = player;
        assertEquals(200, pollDelay(view, player, 2, false));
        assertEquals(500, pollDelay(view, player, 3, true));
        assertEquals(1000, pollDelay(view, player, 3, false));
        assertEquals(-1, pollDelay(view, player, 4, true));

        player.playWhenReady = true;
        pollDelay(view, player, 1, false);
        assertTrue(view.playWhenReady);
    }

    @Test
    public void zoomResetsOnlyWhenDueAndPending() {
        ZoomController zoom = new ZoomController();
        zoom.state = 2;
        zoom.settings = new ZoomSettings();
        zoom.settings.autoResetDelay = 1000;
        zoom.resetFuture = new java.util.concurrent.CompletableFuture<>();
        zoom.setZoom(2.0F, null, null);
        TaskRunnable reset = new TaskRunnable(zoom, 99);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        reset.run();
        assertEquals(2.0F, zoom.currentZoom, 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        zoom.zoomSwitching.set(true);
        reset.run();
        assertEquals(2.0F, zoom.currentZoom, 0);

        zoom.zoomSwitching.set(false);
        zoom.resetFuture.cancel(false);
        reset.run();
        assertEquals(2.0F, zoom.currentZoom, 0);

        zoom.resetFuture = new java.util.concurrent.CompletableFuture<>();
        reset.run();
        assertEquals(1.0F, zoom.currentZoom, 0);
        assertEquals(ZoomReason.SCANNER_AUTO_ZOOM_AUTO_RESET, zoom.reason);
    }
}
