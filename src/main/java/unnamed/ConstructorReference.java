/*
 * A no-argument constructor reference for MediaPreferencesFragment exposed as a Provider2; through
 * the shared CONSTRUCTOR_REF, each invoke returns a new fragment.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ConstructorReference extends FunctionReferenceImpl implements Provider2 {
   public static final ConstructorReference CONSTRUCTOR_REF = new ConstructorReference(0, MediaPreferencesFragment.class, "<init>", "<init>()V", 0);

   public ConstructorReference(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke() {
      return new MediaPreferencesFragment();
   }
}
