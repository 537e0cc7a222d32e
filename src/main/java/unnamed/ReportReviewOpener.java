/*
 * Opens a report tapped in the reports list, unless the detail pane already shows it, and passes
 * along a review queue of the open reports listed after it. invoke finds the report's position in
 * the adapter's current snapshot, keeps the later reports whose state is OPEN, and takes at most
 * 100 of their ids. It hands these ids in a bundle under "adminReportQueue" to BadgeFactory.open,
 * together with the REPORTS section and the report's id. The receiver must be an
 * AdminReportsActivity.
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
 * A report opened from the reports list with the open reports after it as the review queue (FunctionAdapter's kind 7).
 */
public final class ReportReviewOpener extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {

    public ReportReviewOpener(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        AdminReport abuseReport = (AdminReport) obj;
        AdminReportsActivity adminReportsActivity = (AdminReportsActivity) this.receiver;
        int i4 = AdminReportsActivity.defaultFlag;
        adminReportsActivity.getClass();
        String str3 = abuseReport.reportId;
        FragmentHost currentPane = adminReportsActivity.getDetailFragment();
        // Nothing opens when the pane already holds this report. With no pane, the id compared
        // against is null.
        if (!Objects2.equalsNullSafe(str3, currentPane != null ? currentPane.getAdminItemId() : null)) {
            List<Object> list5 = adminReportsActivity.reportAdapter.snapshot().getItems();
            Iterator<Object> it = list5.iterator();
            // This is a linear search for the report's index. If the report is missing, i5 ends at
            // -1 and the drop below skips nothing. For example, a report at index 2 of 10 items
            // drops 3, which leaves indices 3 to 9 to filter.
            int i5 = 0;
            while (true) {
                if (!it.hasNext()) {
                    i5 = -1;
                    break;
                } else if (Objects2.equalsNullSafe(((AdminReport) it.next()).reportId, str3)) {
                    break;
                } else {
                    i5++;
                }
            }
            // Only the open reports after the current one form the review queue
            Iterable remaining = kotlin.collections.CollectionsKt.drop(list5, i5 + 1);
            ArrayList arrayList = new ArrayList();
            for (Object obj2 : remaining) {
                if (((AdminReport) obj2).state == AdminReportState.OPEN) {
                    arrayList.add(obj2);
                }
            }
            // The capacity is only a sizing hint taken from the filtered list.
            ArrayList arrayList2 = new ArrayList(CollectionSizes.collectionSizeOrDefault(arrayList, 10));
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                arrayList2.add(((AdminReport) it2.next()).reportId);
            }
            // The queue is capped at the first 100 open reports after the tapped one, kept in list
            // order.
            List queue = kotlin.collections.CollectionsKt.take(arrayList2, 100);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("adminReportQueue", new ArrayList<>(queue));
            BadgeFactory.open(adminReportsActivity, AdminSection2.REPORTS, str3, bundle);
        }
        return UnitObject.instance;
    }
}
