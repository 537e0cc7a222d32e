/*
 * Function reference whose a() wraps a FollowedTag in a new TagValue; FOLLOWED_TAG_CONSTRUCTOR is
 * the shared instance, with arity 1.
 */
package unnamed;

public final class FollowedTagConstructorRef extends FunctionReferenceBase implements fz2 {
   public static final FollowedTagConstructorRef FOLLOWED_TAG_CONSTRUCTOR = new FollowedTagConstructorRef(
      1,
      TagValue.class,
      "<init>",
      "<init>(Lcom/fenbevex/tusky/components/discovery/FollowedTag;)V",
      0
   );

   public FollowedTagConstructorRef(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object a(Object value) {
      FollowedTag tag = (FollowedTag)value;
      // A null tag throws NullPointerException here instead of reaching TagValue.
      tag.getClass();
      return new TagValue(tag);
   }
}
