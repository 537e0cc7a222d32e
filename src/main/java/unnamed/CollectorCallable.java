/*
 * Runs a DeferredAction5 on the repository's store with two fresh lists. If anything throws, it
 * runs the undo steps recorded in the stash list, newest first, and then rethrows. On success it
 * returns UnitObject.instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.concurrent.Callable;

public final class CollectorCallable implements Callable {
   public final AccountManager repository;
   public final RepositoryListener listener;
   public final BranchRunner progressCallback;

   public CollectorCallable(AccountManager repository, RepositoryListener listener, BranchRunner progressCallback) {
      this.repository = repository;
      this.listener = listener;
      this.progressCallback = progressCallback;
   }

   @Override
   public final Object call() throws Exception {
      AccountManager repository = this.repository;
      RepositoryListener listener = this.listener;
      BranchRunner progressCallback = this.progressCallback;
      ArrayList written = new ArrayList<>();
      ArrayList stash = new ArrayList<>();

      try {
         // written and stash are created on each call, so undo steps recorded by one run never
         // carry over into another.
         DeferredAction5 action = new DeferredAction5(repository, written, listener, progressCallback, stash);
         repository.store.execute(new FunctionAdapter(action, (byte) 12));
      } catch (Exception e) {
         // Undo the recorded steps in reverse order, then rethrow
         Iterator iterator = new IndexCheckedList(stash).iterator();

         while (true) {
            ListIterator delegate = ((IndexCheckedListIterator) iterator).delegate;
            // Once no earlier entry remains, every undo step has run and the original exception is
            // rethrown; an exception thrown by an undo step escapes instead.
            if (!delegate.hasPrevious()) {
               throw e;
            }

            Provider2 undo = (Provider2) delegate.previous();
            undo.resolve();
         }
      }

      return UnitObject.instance;
   }
}
