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
 * One arity-1 function whose behaviour is picked by kind. Each kind casts the receiver and the
 * argument to its own types, so a kind must be paired with a matching receiver.
 */
public final class FunctionAdapter extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    public FunctionAdapter(byte b) {
        // Kinds 11 to 14 bind pendingFirst on ReviewQueue.Companion. Every other kind passed here
        // binds isStreaming on StreamingService.Companion.
        super(1, b >= 11 && b <= 14 ? ReviewQueue.Companion : StreamingService.Companion, b >= 11 && b <= 14 ? ReviewTypes.class : ServiceLogTag.class, b >= 11 && b <= 14 ? "pendingFirst" : "isStreaming", b >= 11 && b <= 14 ? "pendingFirst(Ljava/util/List;)Ljava/util/List;" : "isStreaming(J)Z", 0);
        this.kind = b;
    }

    public FunctionAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, byte b) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = b;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        // Any kind not listed, including values above 28, falls through to the account filter case
        // at the end.
        switch (this.kind) {
            case 0: {
                Severity severity = (Severity) obj;
                AdminFederationActivity adminFederationActivity = (AdminFederationActivity) this.receiver;
                int i = AdminFederationActivity.ZERO_CODE;
                // No severity means no filter is applied, so the label reads "all".
                if (severity == null) {
                    return adminFederationActivity.getString(R.string.admin_federation_filter_all);
                }
                DomainInfo domainInfo = (DomainInfo) ((StateFlow) adminFederationActivity.getViewModel().domainState.flow).getValue();
                AdminApiScope adminApiScope = domainInfo != null ? domainInfo.apiScope : null;
                Integer num2 = R.string.admin_federation_badge_limited;
                Integer num = null;
                int ordinal = severity.ordinal();
                // Ordinal 0 is labelled blocked and 1 limited. Ordinal 2 depends on the API scope:
                // mapping 1 gives limited and mapping 2 gives media silenced. Any other mapping,
                // including -1 for a missing scope, leaves num null and falls back to the "other"
                // label.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            WhenErrors.noBranchMatched();
                            return null;
                        }
                        int mapped = adminApiScope == null ? -1 : FederationWhenMappings.$SwitchMap$unnamed$AdminApiScope[adminApiScope.ordinal()];
                        if (mapped == 1) {
                            num = num2;
                        } else if (mapped == 2) {
                            num = R.string.admin_federation_badge_media_silenced;
                        }
                    } else {
                        num = num2;
                    }
                } else {
                    num = R.string.admin_federation_badge_blocked;
                }
                return adminFederationActivity.getString(num != null ? num.intValue() : R.string.admin_federation_filter_other);
            }
            case 1: {
                Severity severity2 = (Severity) obj;
                AdminViewModel adminViewModel = (AdminViewModel) this.receiver;
                // The value comes first and the key second. A cleared severity stores null, not an
                // absent entry.
                adminViewModel.savedState.put(severity2 != null ? severity2.name() : null, "severity");
                return UnitObject.instance;
            }
            case 2: {
                String str2 = (String) obj;
                AdminViewModel adminViewModel2 = (AdminViewModel) this.receiver;
                adminViewModel2.getClass();
                // The query is stored trimmed, so leading and trailing spaces never reach the
                // saved state.
                adminViewModel2.savedState.put(StringHelpers.trim(str2).toString(), "query");
                return UnitObject.instance;
            }
            case 3: {
                Status status = (Status) obj;
                return StatusMapper.map(status);
            }
            case 4: {
                InstanceDetails instanceDetails = (InstanceDetails) obj;
                AdminInstancesActivity adminInstancesActivity = (AdminInstancesActivity) this.receiver;
                int i2 = AdminInstancesActivity.INITIAL_STATE;
                adminInstancesActivity.getClass();
                adminInstancesActivity.openInstanceDetails(instanceDetails.domain);
                return UnitObject.instance;
            }
            case 5:
                ((ServiceLogTag) this.receiver).getClass();
                return ServiceLogTag.isStreaming(((Number) obj).longValue());
            case 6: {
                RelayInfo2 relayInfo2 = (RelayInfo2) obj;
                AdminRelaysActivity adminRelaysActivity = (AdminRelaysActivity) this.receiver;
                int i3 = AdminRelaysActivity.DEFAULT_OFFSET;
                String string = adminRelaysActivity.getString(R.string.admin_federation_relay_unfollow);
                AdminRowAction adminRowAction = new AdminRowAction(new AdminRelayAction(relayInfo2, adminRelaysActivity), string);
                String string2 = adminRelaysActivity.getString(R.string.admin_copy);
                // The row actions keep this order: unfollow first, then copy.
                return Shared.listOf(new AdminRowAction[]{adminRowAction, new AdminRowAction(new AdminRelayAction(adminRelaysActivity, relayInfo2, (byte) 1), string2)});
            }
            case 7: {
                AbuseReport abuseReport = (AbuseReport) obj;
                AdminReportsActivity adminReportsActivity = (AdminReportsActivity) this.receiver;
                int i4 = AdminReportsActivity.defaultFlag;
                adminReportsActivity.getClass();
                String str3 = abuseReport.id;
                ReportPane currentPane = adminReportsActivity.getCurrentPane();
                // Selecting the report already shown in the current pane does nothing.
                if (!SharedChecks.areEqual(str3, currentPane != null ? currentPane.getReportId() : null)) {
                    ArrayList<AbuseReport> list5 = adminReportsActivity.reportAdapter.getSnapshot().items;
                    Iterator<AbuseReport> it = list5.iterator();
                    int i5 = 0;
                    // This is a linear search for the clicked report's position, giving -1 when it
                    // is not in the snapshot. In that case drop(0) below keeps the whole list.
                    while (true) {
                        if (!it.hasNext()) {
                            i5 = -1;
                            break;
                        } else if (SharedChecks.areEqual(it.next().id, str3)) {
                            break;
                        } else {
                            i5++;
                        }
                    }
                    // Only the open reports after the current one form the review queue
                    Iterable remaining = CollectionHelpers.drop(list5, i5 + 1);
                    ArrayList arrayList = new ArrayList();
                    for (Object obj2 : remaining) {
                        if (((AbuseReport) obj2).status == ReportOriginFilter.OPEN) {
                            arrayList.add(obj2);
                        }
                    }
                    ArrayList arrayList2 = new ArrayList(CollectionSizes.collectionSizeOrDefault(arrayList, 10));
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        arrayList2.add(((AbuseReport) it2.next()).id);
                    }
                    // At most 100 ids are passed on, in list order.
                    List queue = CollectionHelpers.take(arrayList2, 100);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("adminReportQueue", new ArrayList<>(queue));
                    Navigation.openAdminItem(adminReportsActivity, AdminSection2.REPORTS, str3, bundle);
                }
                return UnitObject.instance;
            }
            case 8: {
                ReportOrigin reportOrigin = (ReportOrigin) obj;
                ReportsViewModel reportsViewModel = (ReportsViewModel) this.receiver;
                reportsViewModel.getClass();
                // The new filters are built from the current filter value, with the chosen origin
                // passed in.
                reportsViewModel.applyFilters(ReportFilters.copy((ReportFilters) ((StateFlow) reportsViewModel.filterState.flow).getValue(), null, reportOrigin, false, null, 61));
                return UnitObject.instance;
            }
            case 9: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ReportsViewModel reportsViewModel2 = (ReportsViewModel) this.receiver;
                // The toggle value is applied on top of the current filter value.
                reportsViewModel2.applyFilters(ReportFilters.copy((ReportFilters) ((StateFlow) reportsViewModel2.filterState.flow).getValue(), null, null, booleanValue, null, 59));
                return UnitObject.instance;
            }
            case 10: {
                ReportRule reportRule = (ReportRule) obj;
                ReportsViewModel reportsViewModel3 = (ReportsViewModel) this.receiver;
                // The chosen rule is applied on top of the current filter value.
                reportsViewModel3.applyFilters(ReportFilters.copy((ReportFilters) ((StateFlow) reportsViewModel3.filterState.flow).getValue(), null, null, false, reportRule, 55));
                return UnitObject.instance;
            }
            case 11: {
                List list = (List) obj;
                // Kinds 11 to 14 do the same thing: sort with the same comparator.
                return CollectionHelpers.sortedWith(list, new KindComparator((byte) 6));
            }
            case 12: {
                List list2 = (List) obj;
                return CollectionHelpers.sortedWith(list2, new KindComparator((byte) 6));
            }
            case 13: {
                List list3 = (List) obj;
                return CollectionHelpers.sortedWith(list3, new KindComparator((byte) 6));
            }
            case 14: {
                List list4 = (List) obj;
                return CollectionHelpers.sortedWith(list4, new KindComparator((byte) 6));
            }
            case 15: {
                Context context = (Context) obj;
                ComposeViewModel instance = ComposeViewModel.getInstance(context);
                return instance;
            }
            case 16: {
                Object result = ((MediaPrefetcher) this.receiver).prefetchEverything((Continuation) obj);
                // A suspended call must hand the suspension marker back so the caller suspends
                // too. Only a completed call is turned into Unit. The same applies to each
                // prefetch kind below.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitObject.instance;
            }
            case 17: {
                MediaPrefetcher mediaPrefetcher = (MediaPrefetcher) this.receiver;
                // Each prefetch gets a label and its own task. Kinds 17 to 21 differ only in the
                // label and the task's byte.
                Object result = mediaPrefetcher.prefetch("old posts", new PrefetchTask(mediaPrefetcher, null, (byte) 0), (Continuation) obj);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitObject.instance;
            }
            case 18: {
                MediaPrefetcher mediaPrefetcher = (MediaPrefetcher) this.receiver;
                Object result = mediaPrefetcher.prefetch("posts", new PrefetchTask(mediaPrefetcher, null, (byte) 4), (Continuation) obj);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitObject.instance;
            }
            case 19: {
                MediaPrefetcher mediaPrefetcher = (MediaPrefetcher) this.receiver;
                Object result = mediaPrefetcher.prefetch("images", new PrefetchTask(mediaPrefetcher, null, (byte) 3), (Continuation) obj);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitObject.instance;
            }
            case 20: {
                MediaPrefetcher mediaPrefetcher = (MediaPrefetcher) this.receiver;
                Object result = mediaPrefetcher.prefetch("avatars", new PrefetchTask(mediaPrefetcher, null, (byte) 1), (Continuation) obj);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitObject.instance;
            }
            case 21: {
                MediaPrefetcher mediaPrefetcher = (MediaPrefetcher) this.receiver;
                Object result = mediaPrefetcher.prefetch("emojis", new PrefetchTask(mediaPrefetcher, null, (byte) 2), (Continuation) obj);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitObject.instance;
            }
            case 22: {
                MediaPrefetcher mediaPrefetcher = (MediaPrefetcher) this.receiver;
                Object result = mediaPrefetcher.prefetch("videos and audio", new MediaPrefetchTask((byte) 0, null, mediaPrefetcher), (Continuation) obj);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitObject.instance;
            }
            case 23: {
                DraftPoll draftPoll = (DraftPoll) obj;
                ComposeViewModel2 composeViewModel2 = (ComposeViewModel2) this.receiver;
                MutableStateFlow stateFlowHolder = composeViewModel2.pollFlow;
                stateFlowHolder.setValue(draftPoll);
                return UnitObject.instance;
            }
            case 24: {
                RecyclerView.ViewHolder baseViewHolder = (RecyclerView.ViewHolder) obj;
                ((RecyclerHost) this.receiver).onItemRecycled(baseViewHolder);
                return UnitObject.instance;
            }
            case 25: {
                ActionItem actionItem = (ActionItem) obj;
                ((MediaSection) this.receiver).actionHandler.handle(actionItem);
                return UnitObject.instance;
            }
            case 26: {
                List list6 = (List) obj;
                ((MediaSection) this.receiver).setItems(list6);
                return UnitObject.instance;
            }
            case 27: {
                TextView textView = (TextView) obj;
                return new QuoteSelectionHandler(textView, (QuoteSelectionCallback) this.receiver);
            }
            case 28: {
                MediaReaction mediaReaction = (MediaReaction) obj;
                TimelineFragment timelineFragment = (TimelineFragment) this.receiver;
                TimelineFragmentCompanion companion = TimelineFragment.Companion;
                Status status = mediaReaction.status;
                // Hidden statuses take precedence over filter matching. A status with no filter
                // match yields null.
                if (timelineFragment.hiddenStatusIds.contains(status.getId())) {
                    return HiddenStatus.INSTANCE;
                }
                FilterMatch filterMatch = ((StatusFilterModel) timelineFragment.filterModel.getValue()).filter(status);
                return filterMatch != null ? new MatchedFilter(filterMatch) : null;
            }
            default: {
                AccountFilter accountFilter = (AccountFilter) obj;
                SearchViewModel2 searchViewModel2 = (SearchViewModel2) this.receiver;
                searchViewModel2.getClass();
                // A filter with no group is treated as a group of one, itself. Its keys are
                // collected in group order.
                List list7 = (List) searchViewModel2.groups.get(accountFilter);
                if (list7 == null) {
                    list7 = Shared.singleItemList(accountFilter);
                }
                ArrayList arrayList3 = new ArrayList(CollectionSizes.collectionSizeOrDefault(list7, 10));
                Iterator it3 = list7.iterator();
                while (it3.hasNext()) {
                    arrayList3.add(((AccountFilter) it3.next()).toKey());
                }
                return CollectionHelpers.copyOf(arrayList3);
            }
        }
    }
}
