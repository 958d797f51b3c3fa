package app.task;

/** The event of task 22. */
public class PendingEvent {
}
