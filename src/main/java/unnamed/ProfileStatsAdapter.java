/*
 * Shows an account's fields as item_account_field rows. Each entry of fields is cast to
 * AccountField, and its name and value texts are set, and the item count is the list's size.
 * fields starts empty and is replaced as a whole. Nothing in this class calls a notify method, so
 * whoever replaces it must tell the view.
 */
package unnamed;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.EmptyList;

import social.ree.chudsky.R;

/**
 * The profile's field list (the first commit's FieldsAdapter): each of the account's fields, its
 * name and its value, whose links open.
 */
public final class ProfileStatsAdapter extends RecyclerView.Adapter<ProfileStatsAdapter.FieldHolder> {
    public final AccountActionHandler actions;
    public List fields = EmptyList.INSTANCE;
    /** The account's custom emoji, for the fields' texts. */
    public List emojis = EmptyList.INSTANCE;

    public ProfileStatsAdapter(AccountActionHandler actions) {
        this.actions = actions;
    }

    @Override
    public FieldHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
        // gives the row its layout params.
        return new FieldHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_field, parent, false));
    }

    @Override
    public void onBindViewHolder(FieldHolder holder, int position) {
        // Every element must be an AccountField. Any other type fails with a ClassCastException
        // when bound.
        AccountField field = (AccountField) fields.get(position);
        holder.name.setText(field.getName());
        holder.value.setText(field.getValue());
        // Without this movement method, link spans in the value would show but would not respond
        // to taps.
        holder.value.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    public static final class FieldHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView value;

        public FieldHolder(View view) {
            super(view);
            name = view.findViewById(R.id.accountFieldName);
            value = view.findViewById(R.id.accountFieldValue);
        }
    }
}
