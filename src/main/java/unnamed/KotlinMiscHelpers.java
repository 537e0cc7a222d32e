package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.text.CharsKt;

/** Kotlin's kotlin.text char functions as the code here calls them, and a screen's refresh marks. */
public final class KotlinMiscHelpers {
    private KotlinMiscHelpers() {
    }

    /** Char.isWhitespace. */
    public static boolean m(char c) {
        return CharsKt.isWhitespace(c);
    }

    /** Char.titlecase(locale). */
    public static String t(char c, java.util.Locale locale) {
        return CharsKt.titlecase(c, locale);
    }

    /** The refresh marks kept in the owner's view model store (CoroutineFlowUtils.launchCoroutine). */
    public static RefreshMarks p(ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner).get(RefreshMarks.class);
    }

    /** delay, as the Kotlin state machines call it (their continuation untyped). */
    public static Object f(long millis, Object continuation) {
        return kotlinx.coroutines.DelayKt.delay(millis, (kotlin.coroutines.Continuation) continuation);
    }
}
