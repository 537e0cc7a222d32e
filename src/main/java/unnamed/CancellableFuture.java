/*
 * A CompletableFuture holding a Retrofit Call; cancel(true) cancels that call before the future
 * itself is marked cancelled, while cancel(false) leaves the call alone.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;
import retrofit2.Call;

public final class CancellableFuture extends CompletableFuture {
   public final Call job;

   public CancellableFuture(Call job) {
      this.job = job;
   }

   @Override
   public final boolean cancel(boolean mayInterruptIfRunning) {
      if (mayInterruptIfRunning) {
         this.job.cancel();
      }

      return super.cancel(mayInterruptIfRunning);
   }
}
