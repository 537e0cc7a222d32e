/*
 * Function reference to the Pair constructor, exposed as a function of three arguments. invoke
 * casts its first two arguments to FilterState and Set, ignores the third and returns the first
 * two as a Pair.
 */
package unnamed;

import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import java.util.Set;

public final class PairFactory extends AdaptedFunctionReference implements Function3 {
   public static final PairFactory instance = new PairFactory(3, Pair.class, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;)V", 4);

   public PairFactory(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      // A first or second argument of any other type throws ClassCastException here.
      FilterState filterState = (FilterState)first;
      Set set = (Set)second;
      return new Pair(filterState, set);
   }
}
