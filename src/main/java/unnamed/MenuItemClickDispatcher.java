/*
 * Acts on the chosen item of a ChatMediaComposer's queued-media menu, always on the first queued
 * item. Item 2 drops that item from the view model's media list. Any other item opens
 * MediaCaptionDialogFragment seeded with the item's local id, description and preview URI. The
 * dialog's result then updates that description through the view model in the activity's lifecycle
 * scope.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The menu of the chat's queued file (AttachmentClickListener2's attachment menu, kind 1): item 1 opens the
 * description dialog for it, item 2 takes it off the message.
 */
public final class MenuItemClickDispatcher implements PopupMenu.OnMenuItemClickListener {
    public final ChatMediaComposer owner;
    public final byte kind;

    public MenuItemClickDispatcher(ChatMediaComposer owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        List<QueuedMedia> queued = owner.viewModel.media.getValue();
        // With nothing queued, the click is consumed and nothing happens.
        if (queued.isEmpty()) {
            return true;
        }
        QueuedMedia media = queued.get(0);
        if (item.getItemId() == 2) {
            // A new list without the item is set, leaving the list that was read unchanged.
            List<QueuedMedia> rest = new ArrayList<>(queued);
            rest.remove(media);
            owner.viewModel.media.setValue(rest);
            return true;
        }
        // The listener is registered on each click under "captionDialog" with the activity as
        // lifecycle owner, replacing any earlier one for that key. It reads mediaId and
        // description back from the result bundle.
        owner.activity.getSupportFragmentManager().setFragmentResultListener("captionDialog", owner.activity, (key, result) ->
                CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(owner.activity), null, null, (Function2) (scope, continuation) ->
                        owner.viewModel.updateDescription(result.getLong("mediaId"), result.getString("description"), (Continuation) continuation), 3));
        MediaCaptionDialogFragment dialog = new MediaCaptionDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("mediaId", media.localId);
        arguments.putString("description", media.description);
        arguments.putParcelable("previewUri", (Uri) media.uri);
        dialog.setArguments(arguments);
        dialog.show(owner.activity.getSupportFragmentManager(), "caption_dialog");
        return true;
    }
}
