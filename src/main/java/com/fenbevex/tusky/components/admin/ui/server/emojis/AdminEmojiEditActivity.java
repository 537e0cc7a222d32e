/*
 * Creates or edits one custom emoji. The four text fields and two switches are copied into an
 * EmojiEditDraft on every change and pushed to the view model. An image chosen with the system
 * content picker is passed to the view model, and the view model's pending image drives the
 * preview. onCreate fills the form from the view model's draft only on a fresh start, wires the
 * listeners and then collects several view model flows. Those flows are the permissions, the
 * pending image, the per-field results, a combined flow for the save bar and an event flow.
 * describeImage, updatePreview and updateImageHint turn the pending image and editor state into
 * the preview, its content description and the hint line.
 */
package com.fenbevex.tusky.components.admin.ui.server.emojis;

import unnamed.NavigationClickListener2;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.format.Formatter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import social.ree.chudsky.R;
import unnamed.AppUtils;
import unnamed.CompatUtils2;
import unnamed.ConstructorAdapter4;
import unnamed.EmojiEditorStateAction;
import unnamed.EmojiProblemsAction;
import unnamed.Coroutines2;
import unnamed.CoreUtils;
import unnamed.EmojiEditBinding;
import unnamed.Emoji;
import unnamed.EmojiEditInitializer;
import unnamed.EmojiEditViewModel;
import unnamed.DispatchTask;
import unnamed.EmojiEditorState;
import unnamed.EmojiField;
import unnamed.ItemFlag;
import unnamed.EmojiUtils;
import com.bumptech.glide.RequestBuilder;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import unnamed.ImageData;
import unnamed.MimeTypes;
import unnamed.ViewListBinder;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.EmojiEditActivityLambda;
import unnamed.MultiRoleHolder;
import android.text.TextWatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import android.content.Intent;
import android.view.View;
import com.google.android.material.textfield.TextInputLayout;
import unnamed.ScopedViewModel;
import unnamed.EmojiEditDraft;
import kotlin.Pair;
import unnamed.Utils;
import unnamed.PickedImage;
import com.mikepenz.iconics.utils.IconicsConvertersKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

public final class AdminEmojiEditActivity extends ScopedViewModel {
    public static final int $stable;
    /**
     * Set in onCreate from the save button and a DispatchTask; null before that.
     */
    public MultiRoleHolder saveBar;
    private final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new EmojiEditInitializer(this, (byte) 0));
    private final Lazy viewModel = LazyFactory.lazy(LazyMode.NONE, new EmojiEditInitializer(this, (byte) 1));
    /**
     * Registered in the constructor because activity result launchers must be registered before
     * the activity is started.
     */
    public final ActivityResultLauncher imagePicker;

    static {
        $stable = 0;
    }

    public AdminEmojiEditActivity() {
        // PickImageContract's kind 1 (an image's content) and ResultCallback's kind 9 (the view
        // model reads the image picked), written out.
        this.imagePicker = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            // GetContent returns null when the picker is cancelled; in that case the view model is
            // not called.
            if (uri != null) {
                getViewModel().pick(uri);
            }
        });
    }

    /**
     * Describes the picked image as its width and height plus its short file size, for example
     * 128, 128 and 20 kB. If the bounds cannot be read, it uses the file name with the size
     * instead.
     */
    public final String describeImage(final PickedImage pickedImage) {
        String formatShortFileSize = Formatter.formatShortFileSize(this, pickedImage.getSize());
        ImageData file = pickedImage.file;
        byte[] bytes = file.bytes;
        Set supportedTypes = MimeTypes.imageMimeTypes;
        // Only the bounds are decoded to read the pixel size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, nothing is allocated and only the size fields are filled.
        // For bytes that do not decode, they stay at zero or below, which selects the name
        // fallback.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        Pair pair = new Pair(Integer.valueOf(outWidth), Integer.valueOf(outHeight));
        if (outWidth <= 0 || outHeight <= 0) {
            pair = null;
        }
        if (pair == null) {
            return getString(R.string.admin_server_emoji_image_chosen, file.name, formatShortFileSize);
        }
        return getString(R.string.admin_server_emoji_image_pixels, pair.getFirst(), pair.getSecond(), formatShortFileSize);
    }

    /**
     * Takes a snapshot of the form; a null Editable becomes an empty string, so the text fields of
     * the draft are never null.
     */
    public final EmojiEditDraft getEmojiForm() {
        EmojiEditDraft emojiEditDraft;
        String str;
        String str2;
        String str3;
        String str4;
        Editable text;
        Editable text2;
        Editable text3;
        Editable text4;
        emojiEditDraft = new EmojiEditDraft(
                ((text4 = getBinding().shortcodeInput.getText()) == null || (str4 = text4.toString()) == null) ? "" : str4,
                ((text3 = getBinding().categoryInput.getText()) == null || (str = text3.toString()) == null) ? "" : str,
                ((text2 = getBinding().aliasesInput.getText()) == null || (str2 = text2.toString()) == null) ? "" : str2,
                ((text = getBinding().licenseInput.getText()) == null || (str3 = text.toString()) == null) ? "" : str3,
                getBinding().sensitiveSwitch.isChecked(),
                getBinding().localOnlySwitch.isChecked());
        return emojiEditDraft;
    }

    public final EmojiEditBinding getBinding() {
        return (EmojiEditBinding) binding.getValue();
    }

    public final EmojiEditViewModel getViewModel() {
        return (EmojiEditViewModel) viewModel.getValue();
    }

    public final void updatePreview() {
        // The pending image is read straight from the flow's current value; it is null when no
        // image has been picked.
        PickedImage pickedImage = (PickedImage) ((StateFlow) getViewModel().pendingEdit).getValue();
        Emoji tag = getViewModel().adminEmoji;
        // A picked image is shown first, then the existing emoji's image, and with neither a
        // tinted add-photo placeholder.
        if (pickedImage != null) {
            getBinding().imagePreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The emoji binding and its long-click are cleared before Glide loads the raw bytes,
            // so only the picked image remains on the view.
            EmojiUtils.unbindEmojiImage(getBinding().imagePreview);
            getBinding().imagePreview.setOnLongClickListener(null);
            ((RequestBuilder) Glide.with(getBinding().imagePreview).load(pickedImage.file.bytes).fitCenter()).into(getBinding().imagePreview);
        } else if (tag != null) {
            ViewListBinder.bindImage(getBinding().imagePreview, tag);
        } else {
            EmojiUtils.unbindEmojiImage(getBinding().imagePreview);
            getBinding().imagePreview.setOnLongClickListener(null);
            getBinding().imagePreview.setScaleType(ImageView.ScaleType.CENTER);
            ImageView imageView = getBinding().imagePreview;
            IconicsDrawable icon = new IconicsDrawable(this, GoogleMaterial.Icon.gmd_add_photo_alternate);
            // Invalidation is paused while size and tint are applied and then turned back on with
            // one invalidateSelf, so the icon redraws once.
            icon.setInvalidationEnabled(false);
            IconicsConvertersKt.setSizeDp(icon, 32);
            CoreUtils.setTint(icon, CompatUtils2.resolveThemeColor(this, android.R.attr.textColorSecondary));
            icon.setInvalidationEnabled(true);
            icon.invalidateSelf();
            imageView.setImageDrawable(icon);
        }
        // The content description follows the same three cases: the picked image with its
        // description, an existing image, or no image.
        getBinding().imagePreview.setContentDescription(pickedImage != null ? getString(R.string.admin_server_emoji_image_picked, describeImage(pickedImage)) : tag != null ? getString(R.string.admin_server_emoji_image) : getString(R.string.admin_server_emoji_no_image));
        // The hint shows the image description only while the results map has no IMAGE entry, so
        // whatever is shown for an image result is not overwritten.
        if (pickedImage != null && ((Map) ((StateFlow) getViewModel().results).getValue()).get(EmojiField.IMAGE) == null) {
            getBinding().imageHint.setText(describeImage(pickedImage));
            getBinding().imageHint.setTextColor(CompatUtils2.resolveThemeColor(this, android.R.attr.textColorSecondary));
        }
    }

    /**
     * Shows the size limit when the state has one; for example, a maxSize of 512000 bytes is
     * formatted as a short size of about 512 kB. Without a limit, it shows the plain hint.
     */
    public final void updateImageHint(EmojiEditorState state) {
        String string;
        TextView textView = getBinding().imageHint;
        Number maxSize = state.maxSize;
        if (maxSize != null) {
            string = getString(R.string.admin_server_emoji_image_hint_limit, new Object[]{Formatter.formatShortFileSize(this, maxSize.longValue())});
            if (string == null) {
                string = getString(R.string.admin_server_emoji_image_hint);
            }
        } else {
            string = getString(R.string.admin_server_emoji_image_hint);
        }
        textView.setText(string);
        // The colour is set back to secondary text every time, so any earlier colour on the hint
        // does not linger.
        getBinding().imageHint.setTextColor(CompatUtils2.resolveThemeColor(this, android.R.attr.textColorSecondary));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (isFinishing()) {
            return;
        }
        setContentView(getBinding().root);
        // With an emoji under edit, the title names its shortcode; otherwise the add title is
        // used.
        Emoji tag = getViewModel().adminEmoji;
        Toolbar toolbar = (Toolbar) getBinding().includedToolbar.toolbar;
        String string;
        if (tag == null || (string = getString(R.string.admin_server_emoji_edit_title, tag.shortcode)) == null) {
            string = getString(R.string.admin_server_emoji_add);
        }
        applyToolbar(toolbar, string, true);
        // The draft is copied in only on a fresh start; after recreation, the views restore their
        // own text and switches, and overwriting them would lose the user's edits.
        if (bundle == null) {
            EmojiEditDraft draft = getViewModel().draft;
            getBinding().shortcodeInput.setText(draft.shortcode);
            // Passing false for the filter keeps the category dropdown from opening when its text
            // is set.
            getBinding().categoryInput.setText(draft.category, false);
            getBinding().aliasesInput.setText(draft.aliases);
            getBinding().licenseInput.setText(draft.license);
            getBinding().sensitiveSwitch.setChecked(draft.sensitive);
            getBinding().localOnlySwitch.setChecked(draft.localOnly);
        }
        MaterialSwitch materialSwitch;
        saveBar = new MultiRoleHolder(getBinding().saveButton, new DispatchTask(this, (byte) 4));
        // The hint is a polite live region, so accessibility services announce changes to its
        // text.
        getBinding().imageHint.setAccessibilityLiveRegion(1);
        // NavigationClickListener2's kind 7 (pick an image).
        getBinding().imagePickButton.setOnClickListener(new NavigationClickListener2(this, (byte) 7));
        // Every change to any of the four fields pushes the whole form, so the view model always
        // holds all fields together.
        Iterator it = AppUtils.listOf(getBinding().shortcodeInput, getBinding().categoryInput, getBinding().aliasesInput, getBinding().licenseInput).iterator();
        while (it.hasNext()) {
            // MultiTextWatcher's kind 3 (the view model takes the form), written out.
            ((TextView) it.next()).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable text) {
                    getViewModel().setDraft(getEmojiForm());
                }
            });
        }
        Iterator it2 = AppUtils.listOf(getBinding().sensitiveSwitch, getBinding().localOnlySwitch).iterator();
        while (it2.hasNext()) {
            // SwitchCheckedListener's kind 0 (the view model takes the form), written out.
            ((MaterialSwitch) it2.next()).setOnCheckedChangeListener((button, checked) -> getViewModel().setDraft(getEmojiForm()));
        }
        // Each switch's description is its label, a full stop and its hint, so screen readers read
        // both together.
        for (final Pair hint : (List<Pair>) AppUtils.listOf(new Pair(getBinding().sensitiveSwitch, R.string.admin_server_emoji_sensitive_hint), new Pair(getBinding().localOnlySwitch, R.string.admin_server_emoji_local_only_hint))) {
            materialSwitch = (MaterialSwitch) hint.getFirst();
            String string2 = getString(((Number) hint.getSecond()).intValue());
            materialSwitch.setContentDescription(((Object) materialSwitch.getText()) + ". " + string2);
        }
        // The form is pushed once at the end of setup, so the view model's draft matches the
        // views, including views restored after recreation.
        getViewModel().setDraft(getEmojiForm());
        observeState(getViewModel().hasChanges);
        onViewAction(getViewModel(), getBinding().messageView);
        // AdminScreenAction's kinds 2 and 3 (show, showProblems) are EmojiEditorStateAction and
        // EmojiProblemsAction; PendingEditCallback's kind 1 (the preview), written out; EmojiEditActivityLambda's kinds 1 (the save bar, where the pending
        // operations show) and 2 (the emoji saved handed back).
        launchInScope(getViewModel().permissions, new EmojiEditorStateAction(2, this, AdminEmojiEditActivity.class, "show", "show(Lcom/fenbevex/tusky/components/admin/ui/server/emojis/EmojiEditorState;)V", 4));
        // The emitted image is ignored; updatePreview reads the current pending value again
        // itself.
        launchInScope(getViewModel().pendingEdit, (image, completion) -> {
            updatePreview();
            return kotlin.Unit.INSTANCE;
        });
        launchInScope(getViewModel().results, new EmojiProblemsAction(2, this, AdminEmojiEditActivity.class, "showProblems", "showProblems(Ljava/util/Map;)V", 4));
        launchInScope(Coroutines2.combine(getViewModel().hasChanges, getViewModel().canManage, getViewModel().getSelectedItemIdsFlow(), ConstructorAdapter4.INSTANCE), new EmojiEditActivityLambda(this, null, (byte) 1));
        launchInScope(getViewModel().eventFlow2, new EmojiEditActivityLambda(this, null, (byte) 2));
    }
}
