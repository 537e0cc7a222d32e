/*
 * Executor that runs each task on the delegate: execute hands the runnable straight through, and
 * the exception handler is kept as a field.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class WrappedExecutor implements Executor {
   public final Executor delegate;
   public final ExceptionHandler exceptionHandler;


   public WrappedExecutor(ExecutorService delegate, ExceptionHandler exceptionHandler) {
      this.delegate = delegate;
      this.exceptionHandler = exceptionHandler;
   }

   @Override
   public final void execute(Runnable runnable) {
      this.delegate.execute(runnable);
   }
}
