/*
 * Holds the usage row's root, summary text and sparkline so the adapter can fill them without
 * repeated lookups; bind builds one from an inflated row.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.components.admin.ui.server.SparklineView;

import social.ree.chudsky.R;

/** View binding of a trend's usage (the trending link row's usage): its summary and sparkline. */
public final class MediaCaptionBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView summary;
    public final SparklineView sparkline;

    public MediaCaptionBinding(LinearLayout root, TextView summary, SparklineView sparkline) {
        this.root = root;
        this.summary = summary;
        this.sparkline = sparkline;
    }

    public static MediaCaptionBinding bind(View view) {
        // The view must be the LinearLayout root, or the cast throws; findViewById gives null for
        // an id missing from the layout, and no check is made here.
        return new MediaCaptionBinding((LinearLayout) view, view.findViewById(R.id.usageSummary), view.findViewById(R.id.sparkline));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
