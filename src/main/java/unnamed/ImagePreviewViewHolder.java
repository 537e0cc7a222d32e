/*
 * View holder for a MultiLayoutBinding2 row whose root has to be a ConstraintLayout; the
 * constructor clips actionView to its outline.
 */
package unnamed;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.text.Regex;

public final class ImagePreviewViewHolder extends RecyclerView.ViewHolder {
    public final MultiLayoutBinding2 binding;
    /**
     * Matches runs of Unicode separators, tab, newline, vertical tab, form feed, carriage return
     * and next-line.
     */
    public static final Regex WHITESPACE_REGEX = new Regex("[\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}]+");

    public ImagePreviewViewHolder(MultiLayoutBinding2 multiLayoutBinding) {
        super((ConstraintLayout) multiLayoutBinding.root);
        this.binding = multiLayoutBinding;
        ((ImageView) multiLayoutBinding.actionView).setClipToOutline(true);
    }
}
