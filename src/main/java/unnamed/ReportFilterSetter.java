/*
 * Turns one filter choice from the reports list into new filters on a ReportsViewModel, which is
 * held as the function reference's receiver. Each call reads the view model's current
 * ReportFilters from its filters state flow and copies it with the field for this kind replaced.
 * The copy goes to updateFilters, and the call returns the Unit instance.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity;
import com.fenbevex.tusky.components.admin.ui.reports.AdminReportsActivity;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.service.StreamingService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reports filter set on the reports' view model (FunctionAdapter's kinds 8 to 10: origin, assigned to me, rule).
 */
public final class ReportFilterSetter extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    /**
     * Picks the branch in invoke. Only 8, 9 and 10 are handled; any other value makes invoke throw
     * IllegalArgumentException.
     */
    public final byte kind;

    public ReportFilterSetter(int arity, Object receiver, Class owner, String name, String signature, int flags, byte b) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = b;
    }

    /**
     * Each branch casts obj to the type its kind expects, so an argument of the wrong type fails
     * with ClassCastException before the view model is touched.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 8: {
                ReportOrigin reportOrigin = (ReportOrigin) obj;
                ReportsViewModel reportsViewModel = (ReportsViewModel) this.receiver;
                reportsViewModel.getClass();
                // Reading the current value first keeps the filters this kind does not touch; only
                // the origin argument carries a new value here.
                reportsViewModel.updateFilters(ReportFilters.copy((ReportFilters) ((StateFlow) reportsViewModel.filters.flow).getValue(), null, reportOrigin, false, null, 61));
                return UnitObject.instance;
            }
            case 9: {
                // Unboxing throws NullPointerException on a null argument before any filter is
                // changed.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ReportsViewModel reportsViewModel2 = (ReportsViewModel) this.receiver;
                reportsViewModel2.updateFilters(ReportFilters.copy((ReportFilters) ((StateFlow) reportsViewModel2.filters.flow).getValue(), null, null, booleanValue, null, 59));
                return UnitObject.instance;
            }
            case 10: {
                RuleFilter reportRule = (RuleFilter) obj;
                ReportsViewModel reportsViewModel3 = (ReportsViewModel) this.receiver;
                // Same read-copy-update pattern as kind 8, with only the rule argument carrying
                // the new value.
                reportsViewModel3.updateFilters(ReportFilters.copy((ReportFilters) ((StateFlow) reportsViewModel3.filters.flow).getValue(), null, null, false, reportRule, 55));
                return UnitObject.instance;
            }
            default:
                // Reached only by a setter built with a kind outside 8 to 10.
                throw new IllegalArgumentException("ReportFilterSetter kind " + this.kind);
        }
    }
}
