/*
 * Links a child signal to the job returned by getJob. A failure from the child goes to that job's
 * cancelFromChild, and cancellation of this node is passed down to the child through
 * parentCancelled.
 */
package unnamed;

public final class ChildJobNode extends JobSupportNode implements ChildLink {
    public final CompletableSignal job2;

    public ChildJobNode(CompletableSignal job2) {
        this.job2 = job2;
    }

    @Override
    public final boolean handleFailure(Throwable cause) {
        return this.getJob().cancelFromChild(cause);
    }

    @Override
    public final CoroutineJob getParent() {
        return this.getJob();
    }

    @Override
    public final boolean handlesException() {
        return true;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        this.job2.parentCancelled(this.getJob());
    }
}
