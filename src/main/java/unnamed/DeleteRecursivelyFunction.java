/*
 * Kotlin function-reference object for FilesKt.deleteRecursively, so that file deletion can be
 * passed as a one-argument function; INSTANCE is the shared instance.
 */
package unnamed;

import java.io.File;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class DeleteRecursivelyFunction extends FunctionReferenceImpl implements Function1 {
    public static final DeleteRecursivelyFunction INSTANCE;

    public DeleteRecursivelyFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1) {
        File file = (File) p1;
        // Throws NullPointerException for a null file before deletion starts; the Boolean result
        // reports whether the whole tree was deleted.
        file.getClass();
        return FilesKt.deleteRecursively(file);
    }

    static {
        INSTANCE = new DeleteRecursivelyFunction(1, FilesKt.class, "deleteRecursively", "deleteRecursively(Ljava/io/File;)Z", 1);
    }
}
