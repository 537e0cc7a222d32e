/*
 * Handles a tap on a row of the admin trends screen, acting on the two objects it was built with
 * according to its kind. Kind 27 opens a trending post, either in the thread screen or as a web
 * link. Kind 28 opens a trending link's address, and any other kind makes a trend item the
 * screen's selected one. The first object is always cast to the trends activity, and the second
 * must match the kind, or the cast fails when the row is tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;
import com.fenbevex.tusky.entity.Status;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A trend row's tap (ClickActionHandler's kinds 27 to 29, moved out of that merged listener): kind
 * 27 opens the post, 28 the link, 29 selects the item.
 */
public final class TrendClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;

    public TrendClickListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        // Kind 29 has no case of its own, so it and any unknown kind both reach default and are
        // treated as selecting an item.
        switch (this.kind) {
            case 27: {
                AdminTrendsActivity dialog = (AdminTrendsActivity) first;
                TrendingPost post = ((TrendingPostItem2) second).trendingPost;
                // getClass() is called only so that a null activity throws a NullPointerException
                // here, before it is used.
                dialog.getClass();
                Status status = post.status;
                Account account = dialog.getCurrentAccount();
                // Without an active account the post is opened as a link: its url, else its uri.
                // If it has neither, the tap does nothing.
                if (account == null || !account.isActive) {
                    String url = status.getUrl();
                    if (url == null) url = status.getUri();
                    if (url == null) return;
                    LinkHelper.openLink(dialog, url);
                    return;
                }
                String id = status.getId();
                String statusUrl = status.getUrl();
                // The thread screen gets both the status id and its url, under the extras id and
                // url.
                Intent intent = new Intent(dialog, ViewThreadActivity.class)
                    .putExtra("id", id).putExtra("url", statusUrl);
                intent.getClass();
                dialog.startActivityWithAnimation(intent);
                return;
            }
            case 28: {
                AdminTrendsActivity activity = (AdminTrendsActivity) first;
                ReviewLinkData link = (ReviewLinkData) second;
                activity.getClass();
                LinkHelper.openLink(activity, link.url);
                return;
            }
            // Kind 29 and any other value.
            default: {
                AdminTrendsActivity dialog = (AdminTrendsActivity) first;
                AdminTrendItem item = (AdminTrendItem) second;
                dialog.getClass();
                AdminTrendsViewModel vm = dialog.getViewModel();
                vm.getClass();
                // Setting the value publishes the item to collectors of selectedTrendItem. A
                // StateFlow emits nothing when an equal item is already selected.
                MutableStateFlow flow = vm.selectedTrendItem;
                flow.getClass();
                flow.setValue(item);
            }
        }
    }
}
