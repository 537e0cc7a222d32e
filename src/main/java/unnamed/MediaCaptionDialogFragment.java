/*
 * A dialog for editing a media caption beside a zoomable preview of the image. onCreateDialog
 * inflates and binds the layout, seeds the text from saved state or the fragment arguments, caps
 * its length and wires OK to a listener that holds the binding. onSaveInstanceState stores the
 * text and the cursor so a recreated dialog restores them. onResume lets the window make room for
 * the keyboard, and onDestroyView releases the binding.
 */
package unnamed;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.os.Build;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import com.fenbevex.tusky.view.ZoomableImageView;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;

public final class MediaCaptionDialogFragment extends BaseDialogFragment {
    /**
     * Set in onCreateDialog and cleared in onDestroyView, and null outside that span, which is why
     * the other callbacks check it.
     */
    public CaptionDialogBinding binding;

    @Override
    public final void onDestroyView() {
        // Resets the preview image view while the binding still references it, before the
        // reference is dropped.
        CaptionDialogBinding headerBinding2 = this.binding;
        if (headerBinding2 != null) {
            ((ZoomableImageView) headerBinding2.secondChild).reset();
        }
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Inflated with no parent because the dialog builder attaches the view later through
        // setView.
        View inflate = getLayoutInflater().inflate(R.layout.dialog_media_caption, null, false);
        // i tracks the ID being looked up, so the failure message below names the first view that
        // is missing.
        int i = R.id.captionInput;
        EditText editText = (EditText) DrawerUtils.findChildView(inflate, R.id.captionInput);
        if (editText != null) {
            i = R.id.captionPreview;
            ZoomableImageView zoomableImageView = (ZoomableImageView) DrawerUtils.findChildView(inflate, R.id.captionPreview);
            if (zoomableImageView != null) {
                NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                CaptionDialogBinding headerBinding2 = new CaptionDialogBinding((NestedScrollView) inflate, editText, zoomableImageView, (byte) 1);
                this.binding = headerBinding2;
                // The preview URI is optional; without one the image view is not loaded.
                Uri uri = (Uri) CompatUtils2.getParcelableCompat(requireArguments(), "previewUri", Uri.class);
                if (uri != null) {
                    zoomableImageView.loadFromUri(uri, false, null);
                }
                // The caption limit comes from the arguments and defaults to 1500 when absent. The
                // same number appears in the hint and drives the LengthFilter, so typing or
                // pasting past it is cut off.
                int maxLength = requireArguments().getInt("maxLength", 1500);
                editText.setHint(getString(R.string.hint_describe_for_visually_impaired, Integer.valueOf(maxLength)));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                // Saved state wins over the arguments, so a caption edited before recreation is
                // not replaced by the original description.
                String string = bundle != null ? bundle.getString("description") : null;
                if (string == null) {
                    string = requireArguments().getString("description");
                }
                editText.setText(string);
                if (bundle != null) {
                    // Clamps the saved cursor positions into the restored text's length. For
                    // example, a saved end of 40 with 30 characters of text becomes 30, so the
                    // selection stays in range.
                    editText.setSelection(AvatarLoader.clamp(bundle.getInt("selectionStart"), 0, editText.length()), AvatarLoader.clamp(bundle.getInt("selectionEnd"), 0, editText.length()));
                }
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(requireContext());
                alertDialogBuilder.setTitle(R.string.action_set_caption);
                alertDialogBuilder.setView(nestedScrollView);
                // The listener receives both the fragment and the binding, so it can read the
                // edited text when OK is pressed.
                alertDialogBuilder.setPositiveButton(android.R.string.ok, new CaptionDialogListener(this, headerBinding2));
                // With no listener for cancel, the dialog just dismisses and the edit is dropped.
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                AlertDialog create = alertDialogBuilder.create();
                create.getClass();
                return create;
            }
        }
        // Reached when either required view is missing from the inflated layout.
        ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onResume() {
        Window window;
        super.onResume();
        // Skipped when the fragment has no dialog or the dialog has no window.
        Dialog dialog = this.getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // AndroidCompat.adjustWindowForIme, written out: the window makes room for the
            // keyboard.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                // On API 30 and later, adds the IME inset type to the inset types the window fits.
                attributes.setFitInsetsTypes(attributes.getFitInsetsTypes() | WindowInsets.Type.ime());
                window.setAttributes(attributes);
            } else {
                // On older versions, the mask clears the adjust bits and 0x10
                // (SOFT_INPUT_ADJUST_RESIZE) is set in their place, leaving the state bits as they
                // were.
                window.setSoftInputMode(0x10 | (window.getAttributes().softInputMode & 0xFFFFFF0F));
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Only saved while the binding exists; otherwise nothing is written, and a restore falls
        // back to the arguments.
        CaptionDialogBinding headerBinding2 = this.binding;
        if (headerBinding2 != null) {
            EditText editText = (EditText) headerBinding2.firstChild;
            bundle.putString("description", editText.getText().toString());
            bundle.putInt("selectionStart", editText.getSelectionStart());
            bundle.putInt("selectionEnd", editText.getSelectionEnd());
        }
        super.onSaveInstanceState(bundle);
    }
}
