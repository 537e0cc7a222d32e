/*
 * Kotlin Sequence whose iterator depends on kind: 0 walks an Object array, 1 runs a
 * ContinuationLambda block through a YieldingIterator, and any other value wraps a ViewGroup. Each
 * call builds a fresh iterator.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class KindIterable implements Sequence {
   public final byte kind;
   public final Object source;

   public KindIterable(Object source, byte kind) {
      this.source = source;
      this.kind = kind;
   }

   @Override
   public final Iterator iterator() {
      Iterator it;
      byte kind = this.kind;
      Object source = this.source;

      switch (kind) {
         case 0:
            Object[] array = (Object[]) source;
            it = new ArrayIterator(array, (byte) 1);
            break;
         case 1:
            BinaryOperation block = (BinaryOperation) source;
            YieldingIterator iterator = new YieldingIterator();
            // The iterator serves as both create arguments, and the returned step is stored in its
            // nextStep.
            iterator.nextStep = ((ContinuationLambda) block).create(iterator, iterator);
            it = iterator;
            break;
         default:
            ViewGroup group = (ViewGroup) source;
            it = new ArrayIterator(group, (byte) 2);
      }

      return it;
   }
}
