package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Each instance runs one query or mapping, chosen by kind. input must be the type that branch
 * casts to. Otherwise the cast fails and the error propagates.
 */
public final class WorkSpecQuery implements Function1 {
   public final byte kind;

   public WorkSpecQuery(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object input) {
      try {
         switch (this.kind) {
            case 0: {
               ValueBox box = (ValueBox)input;
               return box.value;
            }
            case 1: {
               // A trend row's chip: its label, for the row's spoken description.
               ChipItem chip = (ChipItem)input;
               return chip.label;
            }
            default:
               // The other kinds (a thread holder's thread, a value's class name, WorkManager's
               // work spec queries) are MergedWorkSpecQuery's.
               throw new IllegalArgumentException("kind " + this.kind);
         }
      } catch (Throwable error) {
         // Any failure, checked or unchecked, is rethrown as the same throwable rather than
         // wrapped.
         throw sneakyThrow(error);
      }
   }

   // Rethrows checked exceptions from the query API without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
