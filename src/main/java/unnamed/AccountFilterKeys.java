/*
 * Works as a one-argument function bound to a SearchViewModel2 receiver, turning an AccountFilter
 * into the list of keys of the group it belongs to. invoke reads the view model's groups map,
 * falls back to a group of just the filter itself, and maps each member to its key.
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
 * An account filter's group keys on the search view model (FunctionAdapter's default kind).
 */
public final class AccountFilterKeys extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {

    /**
     * Arguments go unchanged to FunctionReferenceImpl; the receiver must be a SearchViewModel2,
     * since invoke casts it to one.
     */
    public AccountFilterKeys(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        AccountFilter accountFilter = (AccountFilter) obj;
        SearchViewModel2 searchViewModel2 = (SearchViewModel2) this.receiver;
        searchViewModel2.getClass();
        List list7 = (List) searchViewModel2.groups.get(accountFilter);
        // A filter with no entry in groups stands alone: a filter named "news" without a group
        // gives ["news"].
        if (list7 == null) {
            list7 = AppUtils.singletonList(accountFilter);
        }
        ArrayList arrayList3 = new ArrayList(CollectionSizes.collectionSizeOrDefault(list7, 10));
        Iterator it3 = list7.iterator();
        while (it3.hasNext()) {
            // toKey defaults to name(), so the keys are names unless an implementation overrides
            // it.
            arrayList3.add(((AccountFilter) it3.next()).toKey());
        }
        return CollectionUtils.copyOf(arrayList3);
    }
}
