package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;

/**
 * AdminTrendsAdapter's tag rows (its TagState kind, item_admin_trend_tag), written out until that
 * adapter's other row classes come in: the trending hashtags, with their approve and reject
 * buttons where the trends area reviews trends, busy while their review runs.
 */
public final class TrendTagsAdapter extends PagedDataHolder {
    public final AdminTrendsActivity activity;
    public final boolean showActions;

    public TrendTagsAdapter(AdminTrendsActivity activity, boolean showActions) {
        super(AdminListAdapter.TREND_CALLBACK);
        this.activity = activity;
        this.showActions = showActions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder(ItemTrendsBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdminTrendItem tag = (AdminTrendItem) getItem(position);
        if (tag != null) {
            boolean busy = this.activity.getViewModel().busyTags.getValue().contains(tag.id);
            AdminServerUiUtils.bindTrendRow((ItemTrendsBinding) ((BindingViewHolder) holder).binding, tag, busy, this.showActions, this.activity);
        }
    }
}
