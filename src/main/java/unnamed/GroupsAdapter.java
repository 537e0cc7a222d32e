package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import com.fenbevex.tusky.components.groups.GroupsActivity;

import social.ree.chudsky.R;

/**
 * The groups list's rows: ContentAdapter's groups kind (type 2) written out, as that adapter also
 * serves the roles, discovery, licences and lists screens, whose classes are out. A group shows as
 * an account (item_account) and a tap hands its id to the screen (ActionClickListener3 kind 2).
 */
public final class GroupsAdapter extends ListAdapter<Object, StatusViewHolder5> {
    public final GroupsActivity activity;

    public GroupsAdapter(GroupsActivity activity) {
        // Accounts by id, as DiffCallback.FILTER_CHILD compares them.
        super(new ItemCallback((byte) 8));
        this.activity = activity;
    }

    @Override
    public StatusViewHolder5 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, parent, false);
        StatusViewHolder5 holder = new StatusViewHolder5(view);
        view.setOnClickListener(v -> activity.handle(holder.accountId));
        return holder;
    }

    @Override
    public void onBindViewHolder(StatusViewHolder5 holder, int position) {
        holder.bindStatus((Account3) getItem(position));
    }
}
