package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kotlin's coroutine debug metadata (kotlin.coroutines.jvm.internal.DebugMetadata, internal to
 * Kotlin) on a continuation class: the suspending function's class (c), source file (f), the line of
 * each suspension point (l), the function's name (m) and the format version (v).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SuspendDebugMetadata {
    int v() default 1;

    String f() default "";

    int[] l() default {};

    String m() default "";

    String c() default "";
}
