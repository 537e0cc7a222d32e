/*
 * Maps a timeline row to how it is hidden: a status whose id is in the fragment's hiddenStatusIds
 * gives HiddenStatus, otherwise the fragment's StatusFilterModel gives the first matching filter,
 * wrapped in MatchedFilter, or null.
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
 * A timeline status's filter result (FunctionAdapter's kind 28): hidden, matched by a filter, or none.
 */
public final class StatusFilterFunction extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {

    /**
     * The receiver must be the StatusListFragment whose hidden ids and filter model invoke reads.
     */
    public StatusFilterFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        KeywordFilter mediaReaction = (KeywordFilter) obj;
        StatusListFragment timelineFragment = (StatusListFragment) this.receiver;
        StatusListFragmentCompanion companion = StatusListFragment.Companion;
        Status status = mediaReaction.status;
        // The hidden check runs first, so a hidden status comes back as HiddenStatus even when a
        // filter also matches it.
        if (timelineFragment.hiddenStatusIds.contains(status.getId())) {
            return HiddenStatus.INSTANCE;
        }
        // Reading the lazy filterModel creates the model on first use.
        Filtered filterMatch = ((StatusFilterModel) timelineFragment.filterModel.getValue()).filter(status);
        // A null result means no filter matched and the row stays shown.
        return filterMatch != null ? new MatchedFilter(filterMatch) : null;
    }
}
