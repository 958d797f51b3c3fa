package apiclient;

import com.google.android.gms.common.api.c_2;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** A connection to an API client with the calls that wait for it. */
public class ClientConnection {

    public c_2 client;
    public final Queue<Runnable> pending = new ConcurrentLinkedQueue<>();

    /** Runs the pending calls in the order they were queued, removing each. */
    public void runPending() {
        Runnable call;
        while ((call = pending.poll()) != null) {
            call.run();
        }
    }
}
