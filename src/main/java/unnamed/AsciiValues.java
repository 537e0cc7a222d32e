package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets these values be read by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AsciiValues {

    String[] value();

    /** If unsafe (non-ASCII) values are allowed */
    boolean allowUnsafeNonAsciiValues() default false;

}
