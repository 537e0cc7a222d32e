package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ListFactory extends FunctionReferenceImpl implements Transform {
    /**
     * Shared mapper that wraps a list in a StrikeNode.
     */
    public static final ListFactory constructorRef = new ListFactory(1, StrikeNode.class, "<init>", "<init>(Ljava/util/List;)V", 0);

    public ListFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object apply(Object p0) {
        List list = (List) p0;
        // Throws NullPointerException on null input before anything is wrapped.
        list.getClass();
        return new StrikeNode(list);
    }

    /** An unmodifiable list of the one element. */
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    /** An unmodifiable list of the one element. */
    public static List singletonList(Object element) {
        return Collections.singletonList(element);
    }

    /** A mutable ArrayList holding the given elements. */
    public static ArrayList arrayListOf(Object... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    /** A read-only list of the given elements (the empty list for none). */
    public static List listOfAll(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
