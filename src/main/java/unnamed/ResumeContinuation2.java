/*
 * Carries RequestRunner.executeWithRetry's state across suspensions: the fields hold its locals,
 * and resuming passes control straight back into that call.
 */
package unnamed;

public final class ResumeContinuation2 extends vh1 {
public final RequestRunner runner;
public ApiService label;
public Object result;
public Account runnerId;
public PendingAction sequence;
public Object trackedRequest;
public int timeoutResult;

public ResumeContinuation2(RequestRunner requestRunner, vh1 continuation) {
    super(continuation);
    this.runner = requestRunner;
}

// Stores the result, flags the resume and re-enters the suspending call.
@Override
public final Object u(Object obj) {
    this.result = obj;
    // Setting the sign bit in the label marks the re-entry as a resumption rather than a fresh
    // start.
    this.timeoutResult |= Integer.MIN_VALUE;
    return this.runner.executeWithRetry(null, null, this);
}
}
