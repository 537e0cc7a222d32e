/*
 * Handles clicks on media-picker entries, with the action chosen by kind. Kind 0 and the default
 * each build a MediaPickAction (variant 1 or 2) and run it at once when the owner's media sheet is
 * already collapsed; otherwise they register a collapse callback and collapse the sheet. Kind 1
 * collapses the sheet and, if some app can take a photo, creates a temporary image file, stores
 * its content URI on the owner as photoUploadUri and passes that URI to the owner's camera
 * launcher.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenbevex.tusky.components.compose.ComposeActivity;

import java.io.File;
import java.io.IOException;

import social.ree.chudsky.R;

public final class MediaPickerClickListener implements View.OnClickListener {
    public final byte kind;
    public final MediaController owner;

    public MediaPickerClickListener(MediaController owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // State 4 is the collapsed bottom sheet; the action runs once it is collapsed
        switch (this.kind) {
            case 0: {
                SheetController fab = this.owner.sheets;
                {
                    MediaPickAction callback = new MediaPickAction(this.owner, (byte) 1);
                    BottomSheetBehavior sheet = (BottomSheetBehavior) fab.mediaSheet;
                    if (sheet.getState() == 4) {
                        callback.invoke();
                    } else {
                        // Registering the callback before setState(4) lets it observe the state
                        // change that this call starts.
                        MediaSheetCollapseCallback newCallback = new MediaSheetCollapseCallback(fab, callback, (byte) 1);
                        sheet.addBottomSheetCallback(newCallback);
                        sheet.setState(4);
                    }
                }
                return;
            }

            case 1: {
                {
                    BottomSheetBehavior sheet = (BottomSheetBehavior) owner.sheets.mediaSheet;
                    // The sheet is collapsed right away, without waiting, before checking for a
                    // camera app.
                    sheet.setState(4);

                    Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    ComposeActivity activity = owner.activity;
                    // When no activity resolves the capture intent, the click only collapses the
                    // sheet.
                    if (captureIntent.resolveActivity(activity.getPackageManager()) != null) {
                        File file;
                        try {
                            file = ImageFiles.createTempImageFile(activity);
                        } catch (IOException error) {
                            // If the temporary file cannot be created, an upload error message is
                            // shown and no URI is stored or launched.
                            owner.errors.showMessage(R.string.error_media_upload_opening);
                            return;
                        }

                        // The file becomes a content URI under the app's file-provider authority;
                        // it is stored on the owner before the launcher receives it.
                        Uri uri = FileProvider.getUriForFile(activity, "social.ree.chudsky.fileprovider", file);
                        owner.photoUploadUri = uri;

                        ActivityResultLauncher launcher = owner.cameraLauncher;
                        uri.getClass();
                        launcher.launch(uri);
                    }
                }
                return;
            }

            default: {
                SheetController fab = this.owner.sheets;
                {
                    // Same flow as kind 0, but with pick action variant 2.
                    MediaPickAction callback = new MediaPickAction(this.owner, (byte) 2);
                    BottomSheetBehavior sheet = (BottomSheetBehavior) fab.mediaSheet;
                    if (sheet.getState() == 4) {
                        callback.invoke();
                    } else {
                        MediaSheetCollapseCallback newCallback = new MediaSheetCollapseCallback(fab, callback, (byte) 1);
                        sheet.addBottomSheetCallback(newCallback);
                        sheet.setState(4);
                    }
                }
                return;
            }
        }
    }
}
