/*
 * Runs when a button of the media caption dialog is clicked. It builds a Bundle with the media id
 * from the dialog fragment's arguments and the current text of the description field. It then
 * posts that Bundle on the parent fragment manager. The listener ignores which button was pressed.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

/**
 * The media caption dialog's save (ActionClickListener5's kind 9, moved out of that merged
 * listener): the caption goes back as the "captionDialog" fragment result.
 */
public final class CaptionDialogListener implements DialogInterface.OnClickListener {
    /**
     * Must be the MediaCaptionDialogFragment, because onClick casts it to that type.
     */
    public final Object first;
    /**
     * Must be that dialog's CaptionDialogBinding, because onClick casts it to that type.
     */
    public final Object second;

    public CaptionDialogListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        {
            BaseDialogFragment fragment = (MediaCaptionDialogFragment) obj2;
            CaptionDialogBinding dialog = (CaptionDialogBinding) obj;
            // The result goes to listeners registered on the parent manager under "captionDialog",
            // such as CaptionResultListener.
            FragmentManager fragmentManager = fragment.getParentFragmentManager();
            Bundle bundle = new Bundle();
            // requireArguments throws when the fragment has no arguments; a missing "mediaId" key
            // gives 0.
            bundle.putLong("mediaId", fragment.requireArguments().getLong("mediaId"));
            bundle.putString("description", dialog.firstChild.getText().toString());
            fragmentManager.setFragmentResult("captionDialog", bundle);
            return;
        }
    }
}
