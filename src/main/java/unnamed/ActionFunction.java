/*
 * Runs one of several no-argument actions on the receiver bound at construction, picking the
 * action by the stored variant byte. Each case casts the receiver to the type it expects, so a
 * receiver of the wrong type makes that cast throw ClassCastException. Every case but 5 performs a
 * side effect and returns Unit; case 5 hands back the value from the cache repository's dispatcher
 * helper instead.
 */
package unnamed;

import kotlin.Unit;
import kotlin.reflect.KProperty;
import android.widget.ImageView;
import com.bumptech.glide.RequestManager;

import com.fenbevex.tusky.components.chat.shoutbox.ShoutboxActivity;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.search.SearchActivity;
import com.fenbevex.tusky.view.MentionAvatarsView;
import com.fenbevex.tusky.view.ZoomableImageView;

import java.util.List;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.appcompat.app.AlertDialog;

/**
 * One class backs several bound callables. The variant byte picks the case, so a byte passed by a
 * caller must keep matching its case here. Kinds 2, 3, 4, 6 to 9 and the default, whose receivers
 * have other shapes, are callables of their own (DirectMessagesLoadFunction, ComposeActionFunction,
 * StateReloadFunction, MentionsPopupFunction, SinkRefreshFunction, UiStateResetFunction,
 * PlainImageDropFunction).
 */
public final class ActionFunction extends FunctionReferenceImpl implements Provider2 {
    /**
     * Set once in the constructor; invoke switches on it for every call.
     */
    public final byte $$delegationDriver;

    public ActionFunction(int arity, Object boundReceiver, Class owner, String name, String signature, int flags, byte variant) {
        // The superclass stores the bound receiver as the receiver field, which each case of
        // invoke casts.
        super(arity, boundReceiver, owner, name, signature, flags);
        this.$$delegationDriver = variant;
    }

    @Override
    public final Object invoke() {
        Unit result;
        switch (this.$$delegationDriver) {
            case 0:
                result = Unit.INSTANCE;
                ChatMediaComposer composer = (ChatMediaComposer) this.receiver;
                // Both sheets are set to the same state 5, so neither keeps its former state.
                composer.mediaSheet.setState(5);
                composer.optionsSheet.setState(5);
                break;
            case 1:
                result = Unit.INSTANCE;
                ((ChatPresenter) this.receiver).send();
                break;
            case 5:
                // Returns at once, bypassing the shared Unit result the other cases fall through
                // to.
                return ((CacheRepository) this.receiver).getDispatcherHelper().now();
            case 10:
                result = Unit.INSTANCE;
                int searchFlags = SearchActivity.SEARCH_FLAGS;
                ((SearchActivity) this.receiver).onSearchAction();
                break;
            case 11:
                result = Unit.INSTANCE;
                SearchFragment searchFragment = (SearchFragment) this.receiver;
                KProperty[] searchProperties = SearchFragment.BINDING_DELEGATES;
                // The loading view shows only while the adapter is empty: 0 items gives true, 3
                // items gives false.
                searchFragment.setLoadingVisible(searchFragment.getAdapter().getItemCount() == 0);
                break;
            case 12:
                result = Unit.INSTANCE;
                ((PagedStateViewModel) this.receiver).restart();
                break;
            case 24:
                result = Unit.INSTANCE;
                ((DomainStateViewModel) this.receiver).fetchDomain();
                break;
            case 13:
                result = Unit.INSTANCE;
                int shoutboxFlags = ShoutboxActivity.initMarker;
                ((ShoutboxActivity) this.receiver).onShoutboxAction();
                break;
            default:
                // Any other byte, including the kinds served by the separate callables, lands
                // here, and the message carries the byte.
                throw new IllegalArgumentException("ActionFunction kind " + this.$$delegationDriver);
        }
        return result;
    }

}
