/*
 * Function object that turns a List into a new EmphasisNode. A single shared instance also
 * describes itself as a reference to a one-argument constructor.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EmojiListFactory extends FunctionReferenceImpl implements Transform {
    // Constructor reference to EmphasisNode(List).
    public static final EmojiListFactory LIST_CONSTRUCTOR = new EmojiListFactory(1, EmphasisNode.class, "<init>", "<init>(Ljava/util/List;)V", 0);

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        // A null list fails here with a NullPointerException before any EmphasisNode is built.
        list.getClass();
        return new EmphasisNode(list);
    }

    /**
     * The arity, owner, name, signature and flags only describe the referenced constructor to the
     * base class; apply does not use them.
     */
    public EmojiListFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
