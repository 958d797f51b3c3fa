/*
 * Holds one shared failed result, so callers can compare results by reference.
 */
package app.task;

/** Shared OperationResult instances. */
public final class OperationResults {

    public static final OperationResult failed = new OperationResult(false);
}
