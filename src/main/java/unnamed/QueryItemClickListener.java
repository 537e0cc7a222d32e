package unnamed;

import android.view.View;
import androidx.core.util.Consumer;

/**
 * A query row's tap (ClickActionHandler's kind 8, moved out of that merged listener): its value
 * goes to the holder's listener.
 */
public final class QueryItemClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public QueryItemClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            ListenerHolder holder0 = (ListenerHolder) first;
            QueryItem query = (QueryItem) second;
            ((Consumer) holder0.listener).accept(query.value);
            return;
        }
    }
}
