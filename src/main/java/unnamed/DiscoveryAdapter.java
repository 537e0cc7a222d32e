package unnamed;

import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.components.discovery.DiscoveryActivity;
import com.fenbevex.tusky.entity.Status;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import social.ree.chudsky.R;

/**
 * The discovery screen's rows: ContentAdapter's discovery kind (type 1) written out, as that
 * adapter also serves the licenses, roles, groups and lists screens, whose classes are out. A
 * trending post shows its author and its text (a filter's warning, else its content warning, else
 * its content) and a tap opens its thread; a hashtag shows "#name" and a tap opens its timeline
 * (DeferredAction4 kinds 3 and 1, written out); a link shows its title, its source and description,
 * and a tap opens it in the browser (kind 4); a post's version (the edit history) shows its date and text, and a tap
 * shows it (kind 5). The other kinds' rows (accounts) wait on TimelineSource, which loads them.
 */
public final class DiscoveryAdapter extends ListAdapter<Object, DiscoveryAdapter.Holder> {
    public final DiscoveryActivity activity;

    public DiscoveryAdapter(DiscoveryActivity activity) {
        super(DiscoveryActivity.DEFAULT_HELPER);
        this.activity = activity;
        setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discovery, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = getItem(position);
        String title;
        String body = null;
        View.OnClickListener action;
        if (item instanceof Status.Tag) {
            String name = ((Status.Tag) item).getName();
            title = "#" + name;
            body = "";
            action = v -> activity.startActivity(AppUtils3.createHashtagIntent(activity, name));
        } else if (item instanceof MastodonTrendLink) {
            MastodonTrendLink link = (MastodonTrendLink) item;
            title = link.getTitle();
            // Its source and its description, each on a line, those it has.
            List<String> lines = new ArrayList<>();
            for (String line : new String[]{link.getProviderName(), link.getDescription()}) {
                if (line != null && !StringUtils2.isBlank(line)) lines.add(line);
            }
            body = String.join("\n", lines);
            action = v -> LinkHelper.openInBrowser(activity, Uri.parse(link.getUrl()));
        } else if (item instanceof RevisionWrapper) {
            // A version of the post: its date and its warning, else its text; a tap shows it (DeferredAction4 kind 5).
            StatusRevision revision = ((RevisionWrapper) item).revision;
            title = activity.dateFormat.format(revision.getCreatedAt());
            String spoiler = revision.getSpoilerText();
            body = spoiler != null && !StringUtils2.isBlank(spoiler) ? spoiler : Html.fromHtml(revision.getContent(), 0).toString().trim();
            action = v -> showRevision(revision);
        } else {
            Status status = (Status) item;
            title = status.getAccount().getDisplayName();
            if (!status.getFilterInfo().getMatchedTitles().isEmpty()) {
                body = activity.getString(R.string.filter_warning, String.join(", ", status.getFilterInfo().getMatchedTitles()));
            } else if (!StringUtils2.isBlank(status.getSpoilerText())) {
                body = status.getSpoilerText();
            } else {
                body = status.getContent().toString();
            }
            action = v -> activity.startActivity(ViewThreadActivity.getIntent(activity, status.getId(), status.getUrl()));
        }
        holder.title.setText(title);
        holder.body.setText(body);
        holder.body.setVisibility(!StringUtils2.isBlank(body) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(action);
    }

    /**
     * DeferredAction4 kind 5, written out: a dialog titled with the version's date, showing its warning and, at once or
     * behind a show-more button (ViewClickAction kind 3, no file) where it has a warning or is sensitive, its text,
     * poll options and media.
     */
    private void showRevision(StatusRevision revision) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * layout.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        String spoilerText = revision.getSpoilerText();
        if (spoilerText != null && StringChecks.isBlank(spoilerText)) {
            spoilerText = null;
        }
        if (spoilerText != null) {
            TextView textView = new TextView(activity);
            textView.setText(spoilerText);
            textView.setTextIsSelectable(true);
            layout.addView(textView);
        }
        if (spoilerText != null || revision.isSensitive()) {
            MaterialButton button = new MaterialButton(activity);
            button.setText(R.string.status_content_warning_show_more);
            button.setOnClickListener(v -> {
                layout.removeView(button);
                DiscoveryActivity.addRevisionViews(activity, revision, layout);
            });
            layout.addView(button);
        } else {
            // The first commit's populateStatusView is addRevisionViews.
            DiscoveryActivity.addRevisionViews(activity, revision, layout);
        }
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(layout);
        new MaterialAlertDialogBuilder(activity).setTitle(activity.dateFormat.format(revision.getCreatedAt()))
                .setView(scrollView).setPositiveButton(android.R.string.ok, null).show();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView body;

        Holder(View view) {
            super(view);
            this.title = view.findViewById(R.id.title);
            this.body = view.findViewById(R.id.body);
        }
    }
}
