/*
 * Runtime-kept annotation that carries a header name and an allowUnsafeNonAsciiValues flag, false
 * by default.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HeaderParam {
	String value();

	boolean allowUnsafeNonAsciiValues() default false;
}
