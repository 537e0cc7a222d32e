package unnamed;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

/** Kotlin's kotlin.text.Charsets as the code here reads it. */
public final class KotlinCharsets {
    /** Charsets.UTF_8. */
    public static final Charset a = Charsets.UTF_8;

    private KotlinCharsets() {
    }
}
