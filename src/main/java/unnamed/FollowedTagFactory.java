/*
 * Adapts the TagValue constructor into a Kotlin Function1: INSTANCE wraps each FollowedTag passed
 * to invoke in a new TagValue.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FollowedTagFactory extends FunctionReferenceImpl implements Function1 {
    public static final FollowedTagFactory INSTANCE = new FollowedTagFactory(1, TagValue.class, "<init>", "<init>(Lcom/fenbevex/tusky/components/discovery/FollowedTag;)V", 0);

    @Override
    public final Object invoke(Object value) {
        // The cast throws ClassCastException for any argument that is not a FollowedTag.
        FollowedTag tag = (FollowedTag) value;
        return new TagValue(tag);
    }

    public FollowedTagFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
