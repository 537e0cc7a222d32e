/*
 * Routes one call through a bound receiver, with functionId choosing the receiver's type and
 * operation. The cases resolve accounts by id, pass a tag through removePrefix with "#", switch
 * the active account, await a view's redraw, and build a theme helper. The remaining cases turn a
 * filter keyword into regex source or fetch a domain's loaded capabilities.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.MentionAvatarsView;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A bound function reference; {@link #functionId} selects the target it invokes. (Kind 1, the
 * table invalidation tracker's, is TableInvalidationNotifier; kind 8, a timeline's handler of app
 * events, is TimelineEventReference.)
 */
public final class StreamEventHandler extends FunctionReferenceImpl implements Function1 {
    /**
     * Read on each invoke to pick the branch; a value without its own case falls to the default
     * branch.
     */
    public final byte functionId;

    public StreamEventHandler(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.functionId = b;
    }

    @Override
    public final Object invoke(Object p0) {
        CharSequence charSequence;
        switch (this.functionId) {
            case 0:
                long id = ((Number) p0).longValue();
                return ((AccountManager) this.receiver).getAccountById(id);
            case 2:
                charSequence = (CharSequence) p0;
                ((HashtagParser) this.receiver).getClass();
                String strRemovePrefix = StringUtils2.removePrefix(charSequence, "#").toString();
                return strRemovePrefix;
            case 3:
                long j = ((Number) p0).longValue();
                MainActivity mainActivity = (MainActivity) this.receiver;
                int i = MainActivity.STATIC_INIT;
                mainActivity.selectAccount(j);
                return UnitObject.instance;
            case 4:
                Continuation resultSource = (Continuation) p0;
                MentionAvatarsView mentionAvatarsView = (MentionAvatarsView) this.receiver;
                int i2 = MentionAvatarsView.DEFAULT_INDEX;
                // awaitDraw runs as a suspend call with the caller's continuation. The
                // COROUTINE_SUSPENDED marker is passed back unchanged so the caller suspends, and
                // any finished result is replaced by the unit value.
                Object objAwaitRedraw = mentionAvatarsView.awaitDraw(resultSource);
                return objAwaitRedraw == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objAwaitRedraw : UnitObject.instance;
            case 5:
                Context p03 = (Context) p0;
                ((ContextHolder) this.receiver).getClass();
                ThemeHelper themeHelperFromContext = ThemeHelper.fromContext(p03);
                return themeHelperFromContext;
            case 6:
                FilterKeyword p04 = (FilterKeyword) p0;
                ((SessionUtils) this.receiver).getClass();
                String term = p04.getKeyword();
                // Pattern.quote makes the keyword match literally, so "a.b" becomes \Qa.b\E and
                // its dot loses its regex meaning.
                String strQuote = Pattern.quote(term);
                // Boundaries are added only for whole-word keywords that also satisfy the shared
                // WHOLE_WORD_MATCHER, which is reset with the term on each call. Each side then
                // needs the text edge or a character outside a word class. That class covers
                // letters, letter numbers, marks, decimal digits, connector punctuation,
                // zero-width non-joiner and joiner, and several enclosed-letter ranges.
                if (p04.getWholeWord() && KeywordPatterns.WHOLE_WORD_MATCHER.reset(term).matches()) {
                    charSequence = StringUtils.wrapWithBoundaries("(^|[^\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}\\x{1F170}-\\x{1F189}\\p{M}\\p{Nd}\\p{Pc}\\x{200C}\\x{200D}])", strQuote, "($|[^\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}\\x{1F170}-\\x{1F189}\\p{M}\\p{Nd}\\p{Pc}\\x{200C}\\x{200D}])");
                } else {
                    charSequence = strQuote;
                }
                return charSequence;
            case 7:
                long id2 = ((Number) p0).longValue();
                return ((AccountManager) this.receiver).getAccountById(id2);
            default:
                // Every functionId other than 0 to 8 lands here.
                // (RepositoryProvider's kind 9: the server's capabilities loaded for a domain.)
                String lookupKey = (String) p0;
                return ((ServerInfoRepository) this.receiver).getLoadedCapabilities(lookupKey);
        }
    }
}
