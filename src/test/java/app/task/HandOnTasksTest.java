/*
 * Runs TaskRunnable task ids that each make one call on their payload and checks that the call
 * landed. Each test builds a payload, often from lambdas or anonymous classes that record into a
 * list. It then runs the task and asserts either the recorded order or the resulting state.
 * Robolectric supplies the application, the shadows for stopped services, and the activities.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import apiclient.ClientConnection;
import apiclient.ConnectionCoordinator;
import callbacks.ResultCallback;
import com.bumptech.glide.Lifecycle;
import com.bumptech.glide.m;
import com.dtf.face.ui.PermissionToastView;
import com.google.android.gms.common.api.c_2;
import com.im.plugin.default_plugin.NotificationJobService;
import com.xiaomi.mipush.sdk.NotificationClickedActivity;
import dispatch.Dispatcher;
import executorimpl.SerialTaskExecutor;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import jobs.RetryTask;
import login.LoginPageController;
import media.Session;
import media.SessionHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import plugin.DefaultPlugin;

/** The tasks that hand their payload one call. */
@RunWith(RobolectricTestRunner.class)
public class HandOnTasksTest {

    private static void run(Object payload, int taskId) {
        new TaskRunnable(payload, taskId).run();
    }

    @Test
    public void callbackTasksReportFailureWithNoData() {
        // Ids 0, 1 and 2 must each report the shared failed result, by reference, and leave data
        // null.
        for (int taskId = 0; taskId <= 2; taskId++) {
            ResultCallback callback = new ResultCallback(null, 0);
            run(callback, taskId);
            assertSame(OperationResults.failed, callback.status);
            assertFalse(callback.status.success);
            assertNull(callback.data);
        }
    }

    @Test
    public void connectionHandlerSeesResetClientWhenFailureIsReported() {
        List<String> seen = new ArrayList<>();
        ConnectionHandler handler = new ConnectionHandler() {
            @Override
            public void report(OperationResult result) {
                // Reads the client's fields during report, so the entry shows their state at that
                // moment.
                seen.add(client.state + " " + client.service + " " + result.success);
            }
        };
        handler.client = new ServiceClient();
        handler.client.state = 2;
        handler.client.service = "bound";
        run(handler, 3);
        // The handler must see state 0 and a null service, so the client is reset before the
        // failure is reported.
        assertEquals(Arrays.asList("0 null false"), seen);
    }

    @Test
    public void singleCallTasksReachTheirPayload() {
        List<String> calls = new ArrayList<>();
        LoginPageController login = new LoginPageController();
        // AuthHelper has one method, so a lambda stands in for it, as it does for the listener and
        // the other single-method interfaces below.
        login.authHelper = () -> calls.add("quit");
        SessionHolder holder = new SessionHolder();
        holder.session = new Session() {
            @Override
            public void start() {
                calls.add("start");
            }

            @Override
            public void release() {
                calls.add("release");
            }
        };
        ConnectionCoordinator coordinator = new ConnectionCoordinator();
        coordinator.listener = status -> calls.add("failure " + status.code);
        Lifecycle lifecycle = new Lifecycle();
        m manager = new m(lifecycle);

        run(login, 4);
        // The cast picks the interface the lambda implements, so the task receives the type it
        // expects.
        run((session.SessionTask) () -> calls.add("process"), 10);
        // Ids 12 and 13 on one holder are expected to start and then release its session.
        run(holder, 12);
        run(holder, 13);
        run((core.PendingTask) () -> calls.add("pending 14"), 14);
        run((core.PendingTask) () -> calls.add("pending 15"), 15);
        run((sdk.SdkCallbackChain) () -> calls.add("proceed"), 18);
        run(coordinator, 21);
        // This task is checked through the lifecycle's listeners, not through calls.
        run(manager, 23);

        // Task 21 is expected to report a failure with status code 4 to the coordinator's
        // listener.
        assertEquals(Arrays.asList("quit", "process", "start", "release", "pending 14", "pending 15",
                "proceed", "failure 4"), calls);
        assertTrue(lifecycle.listeners.contains(manager));
    }

    @Test
    public void pluginStopsNotificationServiceOnlyWithContext() {
        Application app = RuntimeEnvironment.getApplication();
        DefaultPlugin plugin = new DefaultPlugin();
        run(plugin, 5);
        // Without a context, task 5 is expected to stop nothing.
        assertNull(shadowOf(app).getNextStoppedService());

        plugin.context = app;
        run(plugin, 5);
        assertEquals(NotificationJobService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void retryRunsOnSerialExecutorAfterEarlierTask() {
        List<String> order = new ArrayList<>();
        ArrayDeque<Runnable> backing = new ArrayDeque<>();
        RetryTask retry = new RetryTask() {
            @Override
            public void run() {
                order.add("retry");
            }
        };
        // backing::add turns the backing executor into a plain queue that the test drains by hand,
        // so the test controls the order.
        retry.executor = new SerialTaskExecutor(backing::add);
        retry.executor.execute(() -> order.add("earlier"));
        run(retry, 9);
        // Only the earlier task has been handed over, and the retry waits in the serial queue
        // until that task ends.
        assertEquals(1, backing.size());
        while (!backing.isEmpty()) {
            backing.poll().run();
        }
        assertEquals(Arrays.asList("earlier", "retry"), order);
    }

    @Test
    public void clientConnectionRunsPendingCallsAndDisconnectsWhenSignedOut() {
        List<String> order = new ArrayList<>();
        ClientConnection connection = new ClientConnection();
        connection.pending.add(() -> order.add("first"));
        connection.pending.add(() -> order.add("second"));
        // Task 19 is expected to run the queued calls in order and leave the queue empty.
        run(connection, 19);
        assertEquals(Arrays.asList("first", "second"), order);
        assertTrue(connection.pending.isEmpty());

        connection.client = new c_2();
        // Task 20 reaches the connection through the Dispatcher's target.
        run(new Dispatcher(connection, 20), 20);
        // The reason names the client's class and then says it was signed out.
        assertEquals(c_2.class.getName() + " disconnecting because it was signed out.",
                connection.client.disconnectReason);
    }

    @Test
    public void viewAndActivityTasks() {
        PermissionToastView toast = new PermissionToastView(RuntimeEnvironment.getApplication());
        run(toast, 16);
        // Task 16 is expected to hide the toast view.
        assertEquals(View.GONE, toast.getVisibility());

        NotificationClickedActivity activity = Robolectric.buildActivity(NotificationClickedActivity.class).create().get();
        run(activity, 26);
        // Task 26 is expected to finish the activity.
        assertTrue(activity.isFinishing());
    }
}
