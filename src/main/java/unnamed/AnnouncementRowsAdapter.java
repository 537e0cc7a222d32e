package unnamed;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import social.ree.chudsky.R;

/**
 * The announcements list's rows (AdminItemAdapter's kind 0 written out until that class compiles,
 * without its section headers, badges and row menus): each announcement's title, text and the
 * time it runs from, a tap handing it to onClick.
 */
public final class AnnouncementRowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1 onClick;
    public final List<Announcement> announcements = new ArrayList<>();

    public AnnouncementRowsAdapter(Function1 onClick) {
        this.onClick = onClick;
    }

    public final void submit(List<Announcement> items) {
        announcements.clear();
        announcements.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return announcements.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_admin_announcement, parent, false);
        view.findViewById(R.id.badges).setVisibility(View.GONE);
        view.findViewById(R.id.busy).setVisibility(View.GONE);
        view.findViewById(R.id.more).setVisibility(View.GONE);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Announcement announcement = announcements.get(position);
        View view = holder.itemView;
        TextView title = view.findViewById(R.id.title);
        title.setText(announcement.title);
        title.setVisibility(announcement.title != null ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.text)).setText(announcement.text);
        TextView when = view.findViewById(R.id.when);
        java.util.Date from = announcement.startsAt != null ? announcement.startsAt : announcement.createdAt;
        when.setText(from != null ? DateUtils.getRelativeTimeSpanString(from.getTime()) : null);
        when.setVisibility(from != null ? View.VISIBLE : View.GONE);
        view.setOnClickListener(v -> onClick.invoke(announcement));
    }
}
