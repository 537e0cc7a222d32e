/*
 * Two-argument suspend function that loads key from store with the given timeout and progress
 * scope. It returns the loaded entry's size as a Long and deletes any temporary file the load
 * produced. combine builds a fresh copy through create and runs it at once. create copies the four
 * captured values and ignores its value argument.
 */
package unnamed;

import java.io.File;
import java.util.Set;
import kotlin.coroutines.Continuation;

public final class TempFileReader extends ArityFunctionBase implements BinaryOperation {
   public final TempFileStore store;
   public final FileEntry key;
   public final long timeoutMs;
   public final TaskScope progressScope;

   public TempFileReader(TempFileStore store, FileEntry key, long timeoutMs, TaskScope progressScope, Continuation completion) {
      super(2, completion);
      this.store = store;
      this.key = key;
      this.timeoutMs = timeoutMs;
      this.progressScope = progressScope;
   }

   @Override
   public final Object combine(Object scope, Object completion) {
      PolicyProvider provider = (PolicyProvider) scope;
      return ((TempFileReader) this.create((Continuation) completion, provider)).invokeSuspend(UnitObject.instance);
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      long timeoutMs = this.timeoutMs;
      TaskScope progressScope = this.progressScope;
      return new TempFileReader(this.store, this.key, timeoutMs, progressScope, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume result is rethrown before any loading happens.
      ResultUtils.throwOnFailure(result);
      Set keys = TempFileStore.KEYS;
      MultiRoleHolder loaded = this.store.load(this.key, this.timeoutMs, this.progressScope);
      // secondary may be null, in which case there is no file to delete.
      File tempFile = (File) loaded.secondary;

      long size;
      try {
         size = ((FileEntry) loaded.primary).size;
      } finally {
         // The temporary file is removed once its size has been read
         if (tempFile != null) {
            tempFile.delete();
         }
      }

      return new Long(size);
   }
}
