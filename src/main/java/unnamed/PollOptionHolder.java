package unnamed;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

/** A choice row of the poll dialog: its text and its remove button. */
public final class PollOptionHolder extends RecyclerView.ViewHolder {
    public final TextInputEditText editText;
    public final ImageButton deleteButton;

    public PollOptionHolder(View itemView) {
        super(itemView);
        this.editText = itemView.findViewById(social.ree.chudsky.R.id.pollOptionEditText);
        this.deleteButton = itemView.findViewById(social.ree.chudsky.R.id.pollOptionDeleteButton);
    }
}
