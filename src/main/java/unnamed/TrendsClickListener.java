/*
 * Click listener bound to one trend item on the trends screen. Its mode decides whether the click
 * reports the item's action to the activity with true or with false.
 */
package unnamed;

import android.view.View;

import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;

public final class TrendsClickListener implements View.OnClickListener {
    public final AdminTrendsActivity activity;
    public final Object item;
    public final byte mode;

    public TrendsClickListener(AdminTrendsActivity adminTrendsActivity, Object obj, byte b) {
        this.mode = b;
        this.activity = adminTrendsActivity;
        this.item = obj;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.mode;
        Object obj = this.item;
        AdminTrendsActivity adminTrendsActivity = this.activity;
        switch (b) {
            case 0:
                // Mode 0 passes true and any other mode passes false, so only 0 selects the first
                // action.
                adminTrendsActivity.onTrendAction(obj, true);
                return;
            default:
                adminTrendsActivity.onTrendAction(obj, false);
                return;
        }
    }
}
