package ticker;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.task.TaskRunnable;

/** Counts seconds on the main looper and shows the count; post tickRunnable once to start it. */
public class TickCounter {

    public int ticks;
    public Activity activity;
    public TextView view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tickRunnable = new TaskRunnable(this, 6);
}
