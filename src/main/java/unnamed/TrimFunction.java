/*
 * Singleton function reference to StringUtils2.trim: applying it to a String returns the trimmed
 * text converted to a String.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TrimFunction extends FunctionReferenceImpl implements fz2 {
    public static final TrimFunction INSTANCE;

    static {
        INSTANCE = new TrimFunction(1, StringUtils2.class, "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1);
    }

    @Override
    public final Object a(Object value) {
        // The argument must be a String; any other type fails the cast.
        return StringUtils2.trim(((String) value)).toString();
    }

    public TrimFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
