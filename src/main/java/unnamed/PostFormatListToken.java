/*
 * Gson type token capturing List<? extends PostFormat>, so the element type survives erasure.
 */
package unnamed;

import com.fenbevex.tusky.util.PostFormat;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class PostFormatListToken extends TypeToken<List<? extends PostFormat>> {
}
