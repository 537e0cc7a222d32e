/*
 * A four-argument function reference to Triple's constructor. It builds a Triple from two Booleans
 * and a Set and ignores its fourth argument, the continuation. One shared INSTANCE is created when
 * the class loads.
 */
package unnamed;

import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.functions.Function4;
import kotlin.Triple;
import java.util.Set;

public final class ConstructorAdapter4 extends AdaptedFunctionReference implements Function4 {
   public static final ConstructorAdapter4 INSTANCE;

   static {
      // The arity is 4 because the continuation slot counts alongside the three constructor
      // arguments.
      INSTANCE = new ConstructorAdapter4(4, Triple.class, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;)V", 4);
   }

   public ConstructorAdapter4(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public Object invoke(Object first, Object second, Object third, Object continuation) {
      // Wrong argument types fail here with a ClassCastException.
      Boolean firstFlag = (Boolean)first;
      Boolean secondFlag = (Boolean)second;
      Set set = (Set)third;
      return new Triple(firstFlag, secondFlag, set);
   }
}
