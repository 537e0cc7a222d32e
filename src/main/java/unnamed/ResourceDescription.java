package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at runtime so it can be read through reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ResourceDescription {
    /**
     * <p> The default value is {@code ""}.
     */
    String value() default "";
}
