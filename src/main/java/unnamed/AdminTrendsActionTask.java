/*
 * Deferred action bound to an AdminTrendsActivity and one AdminTrendsTab. Depending on mode, b()
 * either selects that tab in the view model or reloads the list the tab shows, then returns the
 * Unit value.
 */
package unnamed;

import kotlin.Unit;
import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;

public final class AdminTrendsActionTask implements NoArgFunction {

    public final AdminTrendsTab action;
    public final AdminTrendsActivity activity;
    /**
     * 0 selects the tab; any other value reloads it.
     */
    public final byte mode;

    public AdminTrendsActionTask(AdminTrendsActivity adminTrendsActivity, AdminTrendsTab reviewType, byte b) {
        this.mode = b;
        this.activity = adminTrendsActivity;
        this.action = reviewType;
    }

    @Override
    public final Object b() {
        AdminTrendsActivity adminTrendsActivity = this.activity;
        Unit unitObject = KotlinUnit.a;
        AdminTrendsTab reviewType = this.action;
        switch (this.mode) {
            case 0:
                int i = AdminTrendsActivity.INIT_MARKER;
                adminTrendsActivity.getViewModel().setSelectedType(reviewType);
                return unitObject;
            default:
                int i2 = AdminTrendsActivity.INIT_MARKER;
                // Dispatch is on the tab's ordinal: 0 statuses, 1 links, 2 tags, 3 publishers.
                // Ordinal 4 reloads nothing, and any other ordinal goes to WhenBranches.fail()
                // with a null result.
                switch (reviewType.ordinal()) {
                    case 0:
                        adminTrendsActivity.getViewModel().statuses.load();
                        break;
                    case 1:
                        adminTrendsActivity.getViewModel().links.load();
                        break;
                    case 2:
                        adminTrendsActivity.getViewModel().tags.load();
                        break;
                    case 3:
                        adminTrendsActivity.getViewModel().publishers.load();
                        break;
                    case 4:
                        break;
                    default:
                        WhenBranches.fail();
                        return null;
                }
                return unitObject;
        }
    }
}
