package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;
import com.fenbevex.tusky.entity.Status;

import org.koin.java.KoinJavaComponent;

/**
 * A trending post row's tap (ClickActionHandler's kind 27, written out because the build's post
 * rows are PostState, not TrendingPost; link rows use TrendClickListener): opens the post's
 * thread, or its address without an active account.
 */
public final class OpenTrendListener implements View.OnClickListener {
    public final AdminTrendsActivity activity;
    public final Object item;
    public final byte kind;

    public OpenTrendListener(AdminTrendsActivity activity, Object item, byte kind) {
        this.activity = activity;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Status status = ((PostState) this.item).post.status;
        Account account = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        if (account == null || !account.isActive) {
            String url = status.getUrl() != null ? status.getUrl() : status.getUri();
            if (url != null) LinkHelper.openLink(this.activity, url);
            return;
        }
        this.activity.startActivityWithAnimation(new Intent(this.activity, ViewThreadActivity.class)
            .putExtra("id", status.getId()).putExtra("url", status.getUrl()));
    }
}
