/*
 * Handles attachments in the chat screen: it launches the system content picker and the picture
 * contract, takes stickers and keyboard-inserted images, and queues each accepted file for upload
 * through the account view model. The constructor registers both activity-result launchers and the
 * back-press callback, so it has to run while the activity is still being created, before it is
 * started; results come back through ActivityResultHandler kinds 0 and 1. The media and options
 * bottom sheets are grouped so back presses reach them. Each upload job is kept in the view
 * model's inFlight map, keyed by the item's local id.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import com.bumptech.glide.RequestBuilder;
import android.net.Uri;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenbevex.tusky.components.chat.ChatActivity;

import java.util.List;
import java.util.Set;

import social.ree.chudsky.R;

public final class ChatMediaComposer implements StickerSelectionListener, OnReceiveContentListener {
    public final ChatActivity activity;
    public final RecyclerHolder binding;
    public final AccountViewModel viewModel;
    public final ChatActivityTask allowDrop;
    public final BottomSheetBehavior mediaSheet;
    public final BottomSheetBehavior optionsSheet;
    public final ActivityResultLauncher mediaPicker;
    public final AccountSession mediaUploader;
    /**
     * Accepted mime types, built by DispatchTask kind 7 only on the first isAcceptedUri call
     * rather than in the constructor.
     */
    public final Lazy acceptedMimeTypes;
    public final ActivityResultLauncher filePicker;
    public final BottomSheetGroup sheetHelper;
    public Uri mediaUri;

    public ChatMediaComposer(ChatActivity activity, RecyclerHolder recyclerHolder, AccountViewModel accountViewModel, ChatActivityTask allowDrop) {
        recyclerHolder.getClass();
        accountViewModel.getClass();
        this.activity = activity;
        this.binding = recyclerHolder;
        this.viewModel = accountViewModel;
        this.allowDrop = allowDrop;
        // Both sheet views must be children of a CoordinatorLayout with a bottom-sheet behavior,
        // or BottomSheetBehavior.from throws.
        this.mediaSheet = BottomSheetBehavior.from(recyclerHolder.mediaSheetView);
        this.optionsSheet = BottomSheetBehavior.from(recyclerHolder.optionsSheetView);
        DispatchTask initializer = new DispatchTask(this, (byte) 7);
        this.acceptedMimeTypes = LazyKt.lazy(initializer);
        ActivityResultContracts.StartActivityForResult mediaContract = new ActivityResultContracts.StartActivityForResult();
        this.mediaPicker = activity.registerForActivityResult(mediaContract, new ActivityResultHandler(this, (byte) 0));

        final AccountSession accountSession = new AccountSession(activity, new ActionLambda(this, (byte) 22));
        this.mediaUploader = accountSession;

        // TakePicture writes to a Uri supplied at launch and reports only a success flag, which
        // handler kind 1 receives.
        ActivityResultContracts.TakePicture fileContract = new ActivityResultContracts.TakePicture();
        ActivityResultHandler handler = new ActivityResultHandler(this, (byte) 1);
        this.filePicker = activity.registerForActivityResult(fileContract, handler);

        // The group gets both sheets and a reference to hideSheets; it is then added as a back
        // callback tied to the activity's lifecycle, so it is removed when the activity is
        // destroyed.
        List sheets = AppUtils.listOf(new BottomSheetBehavior[]{mediaSheet, optionsSheet});
        DispatchFunction dispatchFunction = new DispatchFunction(this);
        ActionFunction actionFunction = new ActionFunction(0, this, ChatMediaComposer.class, "hideSheets", "hideSheets()V", 0, (byte) 0);
        this.sheetHelper = new BottomSheetGroup(sheets, dispatchFunction, actionFunction);
        activity.getOnBackPressedDispatcher().addCallback(activity, sheetHelper);
    }

    /**
     * The photo pick (AttachmentClickListener2 kind 0 runs it): the system's picker for images and
     * videos; mediaPicker's result (ActivityResultHandler kind 0) queues the file picked.
     */
    public final void initiateVisualMediaPicking() {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT);
        intent.addCategory(android.content.Intent.CATEGORY_OPENABLE);
        // The wildcard type plus EXTRA_MIME_TYPES lets the picker offer both images and videos and
        // nothing else.
        intent.setType("*/*");
        intent.putExtra(android.content.Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        this.mediaPicker.launch(intent);
    }

    /** The file pick (AttachmentClickListener2 kind 2 runs it): the system's picker for any file, its result queued as the photo's is. */
    public final void initiateFilePicking() {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT);
        intent.addCategory(android.content.Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // No EXTRA_MIME_TYPES here, so any type can be picked; it shares mediaPicker, so one
        // handler serves both picks.
        this.mediaPicker.launch(intent);
    }

    // Bits 2 and 4 of the mask drop the mime type and the received content
    public static void uploadUri(ChatMediaComposer chatMediaComposer, Uri uri, String str, ContentInfoCompat content, int i) {
        if ((i & 2) != 0) {
            str = null;
        }
        if ((i & 4) != 0) {
            content = null;
        }
        // addMedia yields the upload events together with the new item; that item's localId keys
        // the job stored below.
        UploadFlow events = ScreenViewModel.addMedia(chatMediaComposer.viewModel, uri, str, null, content, 4);
        kotlinx.coroutines.Job upload = ug5.v(Utils.getOrStartSharedFlow(chatMediaComposer.activity), null, null, new CoroutineBody((byte) 10, null, events, chatMediaComposer), 3);
        // Under way until it ends (DispatchingLambda kind 25): a send meanwhile waits for it (SaveDraftCoroutine).
        chatMediaComposer.viewModel.inFlight.put(events.item.localId, upload);
        // Attached after the put; a job that has already ended runs the handler at once, so the
        // handler finds the inFlight entry in place.
        upload.invokeOnCompletion((kotlin.jvm.functions.Function1) new DispatchingLambda(chatMediaComposer.viewModel, events.item, (byte) 25));
    }

    public final boolean isAcceptedUri(Uri uri) {
        // Allowed when the uri passes the lazily built mime set; otherwise a snackbar shows
        // error_media_upload_opening and false tells the caller not to upload.
        if (MiscUtils.isAllowedContentUri(uri, (Set) this.acceptedMimeTypes.getValue())) {
            return true;
        }
        timber.log.Timber.Forest emptyHolder = EmptyHolder.defaultHandler;
        uri.getScheme();
        uri.getAuthority();
        emptyHolder.getClass();
        ExceptionUtils.showSnackbar(this.binding, R.string.error_media_upload_opening);
        return false;
    }

    @Override
    public final void onStickerSelected(String label, String url) {
        label.getClass();
        ChatActivity chatActivity = this.activity;
        // Glide loads the sticker url as a bitmap; StickerTarget kind 0 receives the bitmap
        // together with the url.
        RequestBuilder request = com.bumptech.glide.Glide.with(chatActivity).asBitmap().load(url);
        request.into(new StickerTarget(this, url, (byte) 0));
        // State 5 is STATE_HIDDEN, so the options sheet closes right away, before the bitmap
        // arrives.
        this.optionsSheet.setState(5);
    }

    @Override
    public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat insets) {
        view.getClass();
        insets.getClass();
        ContentInfoCompat contentInfoCompat = insets;
        // Only content from the input method (source 2) whose clip describes an image, and only
        // while allowDrop returns true, is taken; everything else goes back unconsumed for default
        // handling.
        if (contentInfoCompat.getSource() == 2 && contentInfoCompat.getClip().getDescription().hasMimeType("image/*")
                && ((Boolean) this.allowDrop.b()).booleanValue()) {
            // Only the first clip item is used; any further items are ignored along with the
            // consumed payload.
            Uri uri = contentInfoCompat.getClip().getItemAt(0).getUri();
            if (uri != null && isAcceptedUri(uri)) {
                // Mask 2 clears only the mime type, so the received content is passed on with the
                // uri.
                uploadUri(this, uri, null, insets, 2);
                // Returning null tells the framework that all of the content was consumed.
                return null;
            }
        }
        return insets;
    }
}
