/*
 * Handles taps on the chat composer's attachment controls, with the byte kind choosing the action:
 * 0 picks visual media, 1 captures a photo with the camera, 2 picks a file, and any other value
 * opens a caption/remove popup. For kinds 0 and 2 the media bottom sheet is collapsed first (state
 * 4 is BottomSheetBehavior.STATE_COLLAPSED), and picking starts only after the collapse. All
 * shared state, such as the sheet, activity, launcher and captured URI, lives on the
 * ChatMediaComposer owner.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenbevex.tusky.components.chat.ChatActivity;

import java.io.File;
import java.io.IOException;

import social.ree.chudsky.R;

public final class AttachmentClickListener2 implements View.OnClickListener {
    public final byte kind;
    public final ChatMediaComposer owner;

    public AttachmentClickListener2(ChatMediaComposer chatMediaComposer, byte kind) {
        this.kind = kind;
        this.owner = chatMediaComposer;
    }

    @Override
    public final void onClick(View v) {
        byte kind = this.kind;
        final ChatMediaComposer owner = this.owner;
        switch (kind) {
            case 0:
                RecyclerRefresher refresher = new RecyclerRefresher(0, owner, ChatMediaComposer.class, "initiateVisualMediaPicking", "initiateVisualMediaPicking()V", 0, (byte) 28);
                BottomSheetBehavior sheet = owner.mediaSheet;
                // If the sheet is already collapsed no state change will fire, so the picker runs
                // at once; otherwise the callback is registered before setState so it sees the
                // transition.
                if (sheet.getState() == 4) {
                    refresher.invoke();
                } else {
                    sheet.addBottomSheetCallback(new SheetCollapseCallback(owner, refresher, (byte) 0));
                    sheet.setState(4);
                }
                break;
            case 1:
                // The sheet is collapsed unconditionally here, even when no camera app exists and
                // nothing is launched.
                owner.mediaSheet.setState(4);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                ChatActivity activity = owner.activity;
                // resolveActivity returns null when no installed app handles image capture, and
                // the click then does nothing more.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    File file;
                    try {
                        file = ImageFiles.createTempImageFile(activity);
                    } catch (IOException e) {
                        ExceptionUtils.showSnackbar(owner.binding, R.string.error_media_upload_opening);
                        // Exits the switch after the snackbar, so no URI is stored and nothing is
                        // launched when the temp file cannot be created.
                        break;
                    }
                    Uri uri = FileProvider.getUriForFile(activity, "social.ree.chudsky.fileprovider", file);
                    // The content URI is saved on the owner before launching, so the captured
                    // image's location is available once the capture activity returns.
                    owner.mediaUri = uri;
                    ActivityResultLauncher launcher = owner.filePicker;
                    uri.getClass();
                    launcher.launch(uri);
                }
                break;
            case 2:
                RecyclerRefresher refresher2 = new RecyclerRefresher(0, owner, ChatMediaComposer.class, "initiateFilePicking", "initiateFilePicking()V", 0, (byte) 29);
                BottomSheetBehavior sheet2 = owner.mediaSheet;
                if (sheet2.getState() == 4) {
                    refresher2.invoke();
                } else {
                    sheet2.addBottomSheetCallback(new SheetCollapseCallback(owner, refresher2, (byte) 0));
                    sheet2.setState(4);
                }
                break;
            default:
                PopupMenu menu = new PopupMenu(v.getContext(), v);
                // Item ids 1 and 2 are the values the MenuItemClickDispatcher receives to tell
                // caption from removal.
                menu.getMenu().add(0, 1, 0, R.string.action_set_caption);
                menu.getMenu().add(0, 2, 0, R.string.action_remove);
                MenuItemClickDispatcher itemClickListener = new MenuItemClickDispatcher(owner, (byte) 1);
                menu.setOnMenuItemClickListener(itemClickListener);
                menu.show();
                break;
        }
    }
}
