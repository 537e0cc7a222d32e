/*
 * Lazy sequence whose iterator depends on mode. Mode 0 maps each element of a source sequence
 * through a UnaryFunction. Mode 1 walks a file tree bottom-up. Any other mode iterates through a
 * FilteringIterator over this object.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.io.FileWalkDirection;

public final class TraversalIterable implements Sequence {
   public final Object source;
   public final Object traversal;
   public final byte mode;

   public TraversalIterable(final Sequence source, final UnaryFunction traversal, final byte b) {
      this.mode = b;
      this.source = source;
      this.traversal = traversal;
   }

   public TraversalIterable(final File source) {
      this.mode = 1;
      // Calling getClass throws at once on a null file instead of waiting for the first iteration.
      source.getClass();
      this.source = source;
      // Bottom-up order visits a directory's entries before the directory itself.
      this.traversal = FileWalkDirection.BOTTOM_UP;
   }

   @Override
   public final Iterator iterator() {
      // Values other than 0 and 1 fall to default, even though default is written first.
      switch (this.mode) {
         default: {
            return new FilteringIterator(this);
         }
         case 1: {
            return new FileWalkIterator(this);
         }
         case 0: {
            return new MappingIterator(((Sequence) this.source).iterator(), (UnaryFunction) this.traversal);
         }
      }
   }
}
