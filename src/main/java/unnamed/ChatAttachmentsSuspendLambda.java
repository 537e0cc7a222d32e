/*
 * Four coroutine bodies that push chat-composer state into a ChatActivity's views, chosen by the
 * kind byte. combine casts its first argument to the type that kind expects, calls create to get a
 * fresh instance of the same kind holding that value in result, and runs invokeSuspend on it. Kind
 * 0 applies a draft state, 1 reacts to sticker packs, 2 stores a suggestion list and updates the
 * emoji button, and 3 or any other kind refreshes the send controls and the first queued
 * attachment's preview. Every body needs the activity's composer set; kinds 1 and 3 also need its
 * media composer.
 */
package unnamed;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.fenbevex.tusky.components.chat.ChatActivity;
import com.fenbevex.tusky.components.compose.view.ProgressImageView;
import com.fenbevex.tusky.components.compose.view.ProgressTextView;

import java.util.List;

import social.ree.chudsky.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ChatAttachmentsSuspendLambda extends ArityFunctionBase implements BinaryOperation {
    public final byte kind;
    public Object result;
    public final ChatActivity activity;

    public ChatAttachmentsSuspendLambda(ChatActivity chatActivity, Continuation resultSource, byte res) {
        super(2, resultSource);
        this.kind = res;
        this.activity = chatActivity;
    }

    @Override // unnamed.BinaryOperation
    public final Object combine(Object obj, Object obj2) {
        byte b = this.kind;
        Unit unitObject = Unit.INSTANCE;
        switch (b) {
            case 0:
                ComposeDraftState composeDraftState = (ComposeDraftState) obj;
                return ((ChatAttachmentsSuspendLambda) create((Continuation) obj2, composeDraftState)).invokeSuspend(unitObject);
            case 1:
                StickerPack[] stickerPackArr = (StickerPack[]) obj;
                return ((ChatAttachmentsSuspendLambda) create((Continuation) obj2, stickerPackArr)).invokeSuspend(unitObject);
            case 2:
                List list = (List) obj;
                return ((ChatAttachmentsSuspendLambda) create((Continuation) obj2, list)).invokeSuspend(unitObject);
            default:
                List list2 = (List) obj;
                return ((ChatAttachmentsSuspendLambda) create((Continuation) obj2, list2)).invokeSuspend(unitObject);
        }
    }

    /**
     * A new instance is built every time, so this instance's result is never overwritten; an
     * unknown kind comes out as kind 3.
     */
    public final Continuation create(Continuation resultSource, Object obj) {
        byte b = this.kind;
        ChatActivity chatActivity = this.activity;
        switch (b) {
            case 0:
                ChatAttachmentsSuspendLambda chatAttachmentsSuspendLambda = new ChatAttachmentsSuspendLambda(chatActivity, resultSource, (byte) 0);
                chatAttachmentsSuspendLambda.result = obj;
                return chatAttachmentsSuspendLambda;
            case 1:
                ChatAttachmentsSuspendLambda chatAttachmentsSuspendLambda2 = new ChatAttachmentsSuspendLambda(chatActivity, resultSource, (byte) 1);
                chatAttachmentsSuspendLambda2.result = obj;
                return chatAttachmentsSuspendLambda2;
            case 2:
                ChatAttachmentsSuspendLambda chatAttachmentsSuspendLambda3 = new ChatAttachmentsSuspendLambda(chatActivity, resultSource, (byte) 2);
                chatAttachmentsSuspendLambda3.result = obj;
                return chatAttachmentsSuspendLambda3;
            default:
                ChatAttachmentsSuspendLambda chatAttachmentsSuspendLambda4 = new ChatAttachmentsSuspendLambda(chatActivity, resultSource, (byte) 3);
                chatAttachmentsSuspendLambda4.result = obj;
                return chatAttachmentsSuspendLambda4;
        }
    }

    @Override // unnamed.ArityFunctionBase
    public final Object invokeSuspend(Object obj) {
        byte b = this.kind;
        Unit unitObject = Unit.INSTANCE;
        ChatActivity chatActivity = this.activity;
        Object result = this.result;
        switch (b) {
            case 0: {
                ComposeDraftState composeDraftState = (ComposeDraftState) result;
                // Every branch passes the resume value to ResultUtils.throwOnFailure before it
                // touches any view.
                ResultUtils.throwOnFailure(obj);
                ChatPresenter composer = chatActivity.composer;
                if (composer == null) {
                    DrawerUtils.throwUninitialized("composer");
                    // throw null ensures execution never continues past a missing composer,
                    // whatever throwUninitialized does.
                    throw null;
                }
                // The draft's content is written to maxLength as it stands, and the send button is
                // then refreshed to match.
                composer.maxLength = composeDraftState.content;
                composer.updateSendButton();
                return unitObject;
            }
            case 1: {
                StickerPack[] stickerPackArr = (StickerPack[]) result;
                ResultUtils.throwOnFailure(obj);
                // An empty pack array changes nothing; only a non-empty one marks the composer as
                // sending and shows the secondary button (0 is View.VISIBLE).
                if (stickerPackArr.length != 0) {
                    ChatPresenter composer = chatActivity.composer;
                    if (composer == null) {
                        DrawerUtils.throwUninitialized("composer");
                        throw null;
                    }
                    composer.isSending = true;
                    composer.binding.secondaryButton.setVisibility(0);
                    composer.updateButtons();
                    ChatMediaComposer attachments = chatActivity.mediaComposer;
                    if (attachments == null) {
                        DrawerUtils.throwUninitialized("attachments");
                        throw null;
                    }
                    // waits on EmojiKeyboard's sticker pages (the keyboard's classes are out)
                    // attachments.binding.optionsSheetView.attach(attachments, stickerPackArr);
                }
                return unitObject;
            }
            case 2: {
                List list = (List) result;
                ResultUtils.throwOnFailure(obj);
                ChatPresenter composer = chatActivity.composer;
                if (composer == null) {
                    DrawerUtils.throwUninitialized("composer");
                    throw null;
                }
                // A null list is replaced with EmptyLists.INSTANCE, so this branch never leaves
                // suggestions null.
                composer.suggestions = list == null ? EmptyLists.INSTANCE : list;
                composer.setButtonState(composer.binding.emojiButton, true, true);
                return unitObject;
            }
            default: {
                List list = (List) result;
                ResultUtils.throwOnFailure(obj);
                ChatPresenter composer = chatActivity.composer;
                if (composer == null) {
                    DrawerUtils.throwUninitialized("composer");
                    throw null;
                }
                composer.loadSuggestions();
                composer.updateSendButton();
                composer.updateButtons();
                ChatMediaComposer attachments = chatActivity.mediaComposer;
                if (attachments == null) {
                    DrawerUtils.throwUninitialized("attachments");
                    throw null;
                }
                RecyclerHolder binding = attachments.binding;
                // getClass() throws NullPointerException on a null list before the preview code
                // reads it.
                list.getClass();
                if (!list.isEmpty()) {
                    // Only the first queued attachment gets a preview; e.g. with an image queued
                    // before an audio item, the image is shown.
                    QueuedMedia attachment = (QueuedMedia) list.get(0);
                    int type = attachment.type;
                    boolean uploading = attachment.uploading;
                    String description = attachment.description;
                    // i is -1, the progress used when the attachment is not uploading; an upload
                    // in progress sets the progress to 0.
                    int i = -1;
                    // Types 2 and 3 get their own branches; every other type value, unknown ones
                    // included, is loaded as an image.
                    if (type != 2) {
                        if (type != 3) {
                            // Image preview loaded from the attachment's URI.
                            ProgressImageView previewImage = binding.previewImage;
                            previewImage.setVisibility(0);
                            binding.previewText.setVisibility(8);
                            // The preview is checked only when a non-empty description exists;
                            // both null and "" leave it unchecked.
                            previewImage.setChecked(!(description == null || description.length() == 0));
                            previewImage.setProgress(uploading ? 0 : i);
                            RequestManager requests = Glide.with(previewImage.getContext());
                            Uri uri = attachment.uri;
                            // Glide loads the URI as a Drawable with disk caching turned off, and
                            // ImageOptions.PREVIEW_FLAG is set to true on the request before it
                            // goes into the view.
                            RequestBuilder options = (RequestBuilder) requests.as(Drawable.class).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE);
                            options.getClass();
                            ((RequestBuilder) options.set(ImageOptions.PREVIEW_FLAG, Boolean.TRUE)).into(previewImage);
                        } else {
                            // Text preview.
                            ProgressTextView previewText = binding.previewText;
                            previewText.setVisibility(0);
                            binding.previewImage.setVisibility(8);
                            // The text shown is the URI's last path segment, e.g. notes.txt for a
                            // URI ending in /docs/notes.txt.
                            previewText.setText(attachment.uri.getLastPathSegment());
                            previewText.setChecked(!(description == null || description.length() == 0));
                            previewText.setProgress(uploading ? 0 : i);
                        }
                    } else {
                        // Audio preview shows a fixed icon.
                        ProgressImageView previewImage = binding.previewImage;
                        previewImage.setVisibility(0);
                        binding.previewText.setVisibility(8);
                        previewImage.setChecked(!(description == null || description.length() == 0));
                        previewImage.setProgress(uploading ? 0 : i);
                        previewImage.setImageResource(R.drawable.ic_music_box_preview_24dp);
                    }
                    binding.previewContainer.setVisibility(0);
                } else {
                    // With no queued media the whole preview container is set to GONE (8), so it
                    // takes no space.
                    binding.previewContainer.setVisibility(8);
                }
                return unitObject;
            }
        }
    }
}
