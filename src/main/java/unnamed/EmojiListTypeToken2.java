package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * Subclassing keeps List<? extends CustomEmoji2> in the generic superclass, where reflection can
 * still read it despite erasure.
 */
public final class EmojiListTypeToken2 extends TypeToken<List<? extends CustomEmoji2>> {
}
