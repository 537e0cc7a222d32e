/*
 * Looks up the row's three views by id once, when the holder is made, so each bind reuses them.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import social.ree.chudsky.R;

/** A row of PollOptionsAdapter (item_poll): the result text, the single-choice and the multiple-choice button. */
public final class PollOptionViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;
    public final RadioButton radioButton;
    public final CheckBox checkBox;

    public PollOptionViewHolder(View itemView) {
        super(itemView);
        // A layout lacking one of these ids leaves that field null.
        this.textView = itemView.findViewById(R.id.textView);
        this.radioButton = itemView.findViewById(R.id.radioButton);
        this.checkBox = itemView.findViewById(R.id.checkBox);
    }
}
