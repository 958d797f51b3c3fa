/*
 * Keeps the scanner's current zoom and why and when it last changed. Times are read from the
 * elapsed-realtime clock, so changes to the wall clock do not skew the age.
 */
package scanner;

import android.os.SystemClock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/** The scanner's camera zoom, with the reason and time of its last change. */
public class ZoomController {

    public static final Logger LOG = LoggerFactory.getLogger(ZoomController.class);

    public final Object lock = new Object();
    public int state;
    public final AtomicBoolean zoomSwitching = new AtomicBoolean();
    public Future<?> resetFuture;
    public float currentZoom = 1.0F;
    public ZoomSettings settings;
    public ZoomReason reason;
    public long zoomTime = SystemClock.elapsedRealtime();

    /** Milliseconds since the last setZoom. */
    public long elapsedSinceZoom() {
        // For example, a zoom set at 5000 ms of uptime and read at 7500 gives 2500.
        return SystemClock.elapsedRealtime() - zoomTime;
    }

    public void setZoom(float zoom, ZoomReason reason, Runnable done) {
        currentZoom = zoom;
        this.reason = reason;
        zoomTime = SystemClock.elapsedRealtime();
        // done is optional and runs on the caller's thread after the fields are updated.
        if (done != null) {
            done.run();
        }
    }
}
