package unnamed;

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
 * caller must keep matching its case here.
 */
public final class ActionFunction extends FunctionReferenceImpl implements Provider2 {
    public final byte $$delegationDriver;

    public ActionFunction(int arity, Object boundReceiver, Class owner, String name, String signature, int flags, byte variant) {
        super(arity, boundReceiver, owner, name, signature, flags);
        this.$$delegationDriver = variant;
    }

    @Override
    public final Object invoke() {
        VoidResult result;
        switch (this.$$delegationDriver) {
            case 0:
                result = VoidResult.instance;
                ChatMediaComposer composer = (ChatMediaComposer) this.receiver;
                // Both sheets are set to the same state value.
                composer.mediaSheetBehavior.M(5);
                composer.optionsSheetBehavior.M(5);
                break;
            case 1:
                result = VoidResult.instance;
                ((ChatPresenter) this.receiver).send();
                break;
            case 2:
                result = VoidResult.instance;
                DirectMessagesFragment directMessagesFragment = (DirectMessagesFragment) this.receiver;
                KProperty[] fragmentProperties = DirectMessagesFragment.DELEGATED_PROPERTIES;
                directMessagesFragment.load();
                break;
            case 3:
                result = VoidResult.instance;
                int composeFlags = ComposeActivity.NO_FLAGS;
                ((ComposeActivity) this.receiver).onComposeAction();
                break;
            case 4:
                result = VoidResult.instance;
                StateReporter stateReporter = (StateReporter) this.receiver;
                MutableStateFlow stateFlowHolder = stateReporter.state;
                // Reloads only from a failed state. In any other state this does nothing.
                if (stateFlowHolder.getValue() instanceof FailedState) {
                    stateFlowHolder.compareAndSet(null, PendingState.INSTANCE);
                    stateReporter.reload();
                    break;
                }
                break;
            case 5:
                // This case returns the repository's value instead of the empty result.
                return ((CacheRepository) this.receiver).dispatcherHelper.get();
            case 6:
                result = VoidResult.instance;
                MentionAvatarsView mentionAvatarsView = (MentionAvatarsView) this.receiver;
                int defaultIndex = MentionAvatarsView.DEFAULT_INDEX;
                // The adapter and the click listener share this one list, so a clicked index maps
                // to the same mention in both.
                List mentionList = CollectionUtils.toList(mentionAvatarsView.mentions);
                PopupDialog previousPopup = mentionAvatarsView.mentionPopup;
                // Any earlier popup is dismissed first, so at most one mention dialog is open.
                if (previousPopup != null) {
                    previousPopup.dismiss();
                }
                MentionAdapter mentionAdapter = new MentionAdapter(mentionAvatarsView, mentionList);
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(mentionAvatarsView.getContext());
                alertDialogBuilder.setTitle(R.string.mention_accounts);
                alertDialogBuilder.setAdapter(mentionAdapter, new MentionPickListener(mentionAvatarsView, mentionList));
                AlertDialog dialog = alertDialogBuilder.setNegativeButton(android.R.string.cancel, null).create();
                dialog.setOnDismissListener(new DialogDismissHandler(mentionAdapter, mentionAvatarsView, dialog, (byte) 1));
                // The dialog is stored so the next call can dismiss it.
                mentionAvatarsView.mentionPopup = dialog;
                dialog.show();
                break;
            case 7:
                result = VoidResult.instance;
                ((ActionSink) this.receiver).onRefresh();
                break;
            case 8:
                result = VoidResult.instance;
                ((RefreshingViewModel) this.receiver).uiState.update(new UiState(false, UiStatus.IDLE));
                break;
            case 9:
                result = VoidResult.instance;
                ((RefreshingViewModel) this.receiver).uiState.update(new UiState(false, UiStatus.IDLE));
                break;
            case 10:
                result = VoidResult.instance;
                int searchFlags = SearchActivity.SEARCH_FLAGS;
                ((SearchActivity) this.receiver).onSearchAction();
                break;
            case 11:
                result = VoidResult.instance;
                SearchFragment searchFragment = (SearchFragment) this.receiver;
                KProperty[] searchProperties = SearchFragment.BINDING_DELEGATES;
                searchFragment.setLoadingVisible(searchFragment.getAdapter().e() == 0);
                break;
            case 12:
                result = VoidResult.instance;
                ((PagedStateViewModel) this.receiver).restart();
                break;
            case 13:
                result = VoidResult.instance;
                int shoutboxFlags = ShoutboxActivity.SHOUTBOX_FLAGS;
                ((ShoutboxActivity) this.receiver).onShoutboxAction();
                break;
            default:
                result = VoidResult.instance;
                ZoomableImageView zoomableImageView = (ZoomableImageView) this.receiver;
                List zoomLevels = ZoomableImageView.zoomLevels;
                ImageView imageView = zoomableImageView.plainImageView;
                // The pending image request is cleared before its view is removed. The field is
                // set to null even when there was no view.
                if (imageView != null) {
                    RequestManager requestManager = zoomableImageView.requestManager;
                    if (requestManager != null) {
                        requestManager.clear(imageView);
                    }
                    zoomableImageView.removeView(imageView);
                }
                zoomableImageView.plainImageView = null;
                ZoomableImageListener listener = zoomableImageView.listener;
                if (listener != null) {
                    ViewImageFragment viewImageFragment = (ViewImageFragment) ((StatusMediaDelegate) listener).target;
                    KProperty[] bindingProperties = ViewImageFragment.BINDING_PROPERTIES;
                    // 8 is View.GONE, which hides the progress bar once the plain image is
                    // dropped.
                    viewImageFragment.getBinding10().progressBar.setVisibility(8);
                    break;
                }
                break;
        }
        return result;
    }

    /**
     * Fixed variants: the name and signature given to the reference must match the case the byte
     * selects.
     */
    public ActionFunction(MentionAvatarsView mentionAvatarsView) {
        super(0, mentionAvatarsView, MentionAvatarsView.class, "showMentions", "showMentions()V", 0);
        this.$$delegationDriver = (byte) 6;
    }

    public ActionFunction(ActionSink actionSink) {
        super(0, actionSink, ActionSink.class, "onRefresh", "onRefresh()V", 0);
        this.$$delegationDriver = (byte) 7;
    }
}
