/*
 * Handles activity results for a ChatMediaComposer, with the kind byte choosing one of two
 * branches. Kind 0 reads a Uri from a returned Intent and uploads it through
 * ChatMediaComposer.uploadUri when the composer accepts it. Any other kind treats the result as a
 * Boolean and either uploads the composer's pending mediaUri or passes it to
 * LazyFactory.discardUri.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final byte kind;
    public final ChatMediaComposer composer;

    public ActivityResultHandler(ChatMediaComposer chatMediaComposer, byte b) {
        this.kind = b;
        this.composer = chatMediaComposer;
    }

    @Override
    public final void onActivityResult(Object result) {
        byte kind = this.kind;
        ChatMediaComposer chatMediaComposer = this.composer;
        switch (kind) {
            case 0:
                ActivityResult activityResult = (ActivityResult) result;
                activityResult.getClass();
                Intent intent = activityResult.getData();
                // -1 is Activity.RESULT_OK, so a cancelled result or a missing Intent uploads
                // nothing.
                if (activityResult.getResultCode() == -1 && intent != null) {
                    Uri data = intent.getData();
                    // With no single data Uri, the first ClipData item is used instead; a missing
                    // or empty ClipData, or a null first item, leaves data null.
                    if (data == null) {
                        ClipData clipData = intent.getClipData();
                        if (clipData != null) {
                            if (clipData.getItemCount() <= 0) {
                                clipData = null;
                            }
                            if (clipData != null) {
                                ClipData.Item itemAt = clipData.getItemAt(0);
                                if (itemAt != null) {
                                    data = itemAt.getUri();
                                } else {
                                    data = null;
                                }
                            } else {
                                data = null;
                            }
                        } else {
                            data = null;
                        }
                    }
                    if (data != null && chatMediaComposer.isAcceptedUri(data)) {
                        ChatMediaComposer.uploadUri(chatMediaComposer, data, null, null, 6);
                    }
                }
                return;
            default:
                // Any kind other than 0 expects a Boolean result, and any other type throws
                // ClassCastException here.
                boolean booleanValue = ((Boolean) result).booleanValue();
                Uri uri = chatMediaComposer.mediaUri;
                // True uploads the pending mediaUri, and false hands it to LazyFactory.discardUri
                // with the activity; a null mediaUri does nothing in either case.
                if (booleanValue) {
                    if (uri != null) {
                        ChatMediaComposer.uploadUri(chatMediaComposer, uri, null, null, 6);
                    }
                } else if (uri != null) {
                    LazyFactory.discardUri(chatMediaComposer.activity, uri);
                }
                return;
        }
    }
}
