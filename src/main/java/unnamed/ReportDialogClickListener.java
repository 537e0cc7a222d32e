/*
 * Handles clicks in three dialogs, chosen by kind: kind 0 sends the checked items' ids as a
 * "category" request through the admin report view model, kind 1 applies a newly picked post
 * visibility, and any other kind launches a coroutine for a status. The constructors store their
 * arguments in four untyped fields whose meaning changes with kind, and onClick casts them back;
 * its index argument is not read.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import android.content.DialogInterface;

import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;

public final class ReportDialogClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object owner;
    public final Object data;
    public final Object items;
    public final Object extra;

    /**
     * Used for kind 0 and the default branch; owner must then be an AdminReportFragment or a
     * BaseFragment, since onClick casts it to that.
     */
    public ReportDialogClickListener(androidx.fragment.app.Fragment baseFragment, String str, Object obj, Object obj2, byte b) {
        this.kind = b;
        this.owner = baseFragment;
        this.data = str;
        this.items = obj;
        this.extra = obj2;
    }

    /**
     * Fixes kind 1 and lays the arguments out differently: owner holds the index, data the
     * callback, items the options and extra the current visibility.
     */
    public ReportDialogClickListener(List list, IntHolder intRef, Function1 function1, Status.Visibility selectedVisibility) {
        this.kind = (byte) 1;
        this.items = list;
        this.owner = intRef;
        this.data = function1;
        this.extra = selectedVisibility;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Status.Visibility visibility = null;
        switch (this.kind) {
            case 0:
                AdminReportFragment this$0 = (AdminReportFragment) this.owner;
                String accountId = (String) this.data;
                List checkedCommentItems = (List) this.items;
                boolean[] checked = (boolean[]) this.extra;
                KProperty[] properties = AdminReportFragment.delegatedProperties;
                AdminReportViewModel viewModel = this$0.getViewModel();
                ArrayList arrayList = new ArrayList();
                int i2 = 0;
                // Keeps the items whose position is checked; checked needs at least as many
                // entries as the list, and [a, b, c] with [true, false, true] keeps [a, c].
                for (Object obj : checkedCommentItems) {
                    // The counter going negative means more items than an int can index, which
                    // throwIndexOverflow reports.
                    if (i2 < 0) {
                        AppUtils.throwIndexOverflow();
                        throw null;
                    }
                    if (checked[i2]) {
                        arrayList.add(obj);
                    }
                    i2++;
                }
                ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeOrDefault(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    // Each kept item must be a RuleFilter; only its id goes into the request.
                    arrayList2.add(((RuleFilter) it.next()).getId());
                }
                viewModel.getClass();
                viewModel.tryLaunchRequest("category", R.string.admin_moderation_report_did_category, new RetrieveAction(viewModel, accountId, arrayList2, null, (byte) 7));
                return;
            case 1:
                List listOptions = (List) this.items;
                IntHolder selectedIndex = (IntHolder) this.owner;
                Function1 onStatusVisibilitySelected = (Function1) this.data;
                Status.Visibility selectedVisibility = (Status.Visibility) this.extra;
                // A null from getOrNull or a choice equal to the current visibility invokes
                // nothing; only a different visibility reaches the callback.
                Status.Visibility visibility2 = (Status.Visibility) CollectionUtils.getOrNull(selectedIndex.value, listOptions);
                if (visibility2 != null) {
                    if (visibility2 != selectedVisibility) {
                        visibility = visibility2;
                    }
                    if (visibility != null) {
                        onStatusVisibilitySelected.invoke(visibility);
                        return;
                    }
                    return;
                }
                return;
            default:
                BaseFragment fragment = (BaseFragment) this.owner;
                String statusId = (String) this.data;
                ApiService statusAction = (ApiService) this.items;
                EventHub actionResolver = (EventHub) this.extra;
                // Launches IpfsSaveCoroutine with kind 3 via CoroutineLauncher.launch on what
                // Utils.getOrStartSharedFlow returns for the fragment.
                CoroutineLauncher.launch(Utils.getOrStartSharedFlow(fragment), null, null, new IpfsSaveCoroutine(statusAction, statusId, fragment, actionResolver, null, (byte) 3), 3);
                return;
        }
    }
}
