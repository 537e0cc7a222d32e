/*
 * A scheduled entry that passes its submission time to ScheduledEntry and, when run, hands task to
 * taskContext.resumeOn. Its string form is the base class's text followed by taskContext.
 */
package unnamed;

public final class DispatchedRunnable extends ScheduledEntry {
   public final TaskDispatcher task;
   public final Emitter2 taskContext;

   public DispatchedRunnable(TaskDispatcher task, long submissionTime, Emitter2 taskContext) {
      super(submissionTime);
      this.task = task;
      this.taskContext = taskContext;
   }

   @Override
   public final void run() {
      this.taskContext.resumeOn(this.task);
   }

   @Override
   public final String toString() {
      return (new StringBuilder(super.toString())).append(this.taskContext).toString();
   }
}
