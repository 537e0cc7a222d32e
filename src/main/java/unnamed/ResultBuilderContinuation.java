/*
 * A six-argument suspend function with two behaviors chosen by variant. invoke copies its first
 * five arguments into a new instance bound to the given continuation and runs invokeSuspend on it.
 * invokeSuspend passes the resumed value to CommonUtils3.throwIfFailure and then builds the result
 * from the stored fields. Variant 0 wraps its inputs in a DomainImportUpdate; every other variant
 * builds a ListState2 from a GroupPageWindow, PageSource, FederationState, FlagOptions and
 * GroupEditState.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.coroutines.Continuation;

public final class ResultBuilderContinuation extends ArityFunctionBase implements SixArgFunction {
    public final byte variant;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;

    public ResultBuilderContinuation(Continuation continuation, byte variant) {
        super(6, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object continuation) {
        byte variant = this.variant;
        UnitObject unit = UnitObject.instance;
        // Each call gets a new instance, so the arguments of separate calls never share these
        // fields.
        switch (variant) {
            case 0:
                {
                    DomainImportState state = (DomainImportState) first;
                    SyncMode2 syncMode = (SyncMode2) second;
                    Severity severity = (Severity) third;
                    List list = (List) fourth;
                    Set set = (Set) fifth;
                    Continuation cont = (Continuation) continuation;
                    ResultBuilderContinuation created = new ResultBuilderContinuation(cont, (byte) 0);
                    created.first = state;
                    created.second = syncMode;
                    created.third = severity;
                    created.fourth = list;
                    created.fifth = set;
                    // Runs at once, with UnitObject.instance as the resumed value.
                    return created.invokeSuspend(unit);
                }
            default:
                {
                    GroupPageWindow filterState = (GroupPageWindow) first;
                    PageSource pageSource = (PageSource) second;
                    FederationState federationState = (FederationState) third;
                    FlagOptions flagOptions = (FlagOptions) fourth;
                    GroupEditState editorSource = (GroupEditState) fifth;
                    Continuation cont = (Continuation) continuation;
                    // Any non-zero variant is created as variant 1.
                    ResultBuilderContinuation created = new ResultBuilderContinuation(cont, (byte) 1);
                    created.first = filterState;
                    created.second = pageSource;
                    created.third = federationState;
                    created.fourth = flagOptions;
                    created.fifth = editorSource;
                    return created.invokeSuspend(unit);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object value) {
        switch (this.variant) {
            case 0:
                {
                    DomainImportState state = (DomainImportState) this.first;
                    SyncMode2 syncMode = (SyncMode2) this.second;
                    Severity severity = (Severity) this.third;
                    List list = (List) this.fourth;
                    Set set = (Set) this.fifth;
                    CommonUtils3.throwIfFailure(value);
                    return new DomainImportUpdate(state, syncMode, severity, list, set);
                }
            default:
                {
                    GroupPageWindow filterState = (GroupPageWindow) this.first;
                    PageSource pageSource = (PageSource) this.second;
                    FederationState federationState = (FederationState) this.third;
                    FlagOptions flagOptions = (FlagOptions) this.fourth;
                    GroupEditState editorSource = (GroupEditState) this.fifth;
                    CommonUtils3.throwIfFailure(value);
                    ArrayList items = filterState.items;
                    GroupPageInfo pageInfo = filterState.pageInfo;
                    Long maxId = pageInfo.maxId;
                    FetchResult fetchResult;
                    // No fetch result when the window has no items and no maxId; otherwise the
                    // offset is maxId or 0, so empty items with maxId 120 give FetchResult(120,
                    // collected items).
                    if (items.isEmpty() && maxId == null) {
                        fetchResult = null;
                    } else {
                        ArrayList list = filterState.collectItems();
                        long offset = maxId != null ? maxId.longValue() : 0L;
                        fetchResult = new FetchResult(offset, list);
                    }
                    // The fetch result, possibly null, is combined with the page source and
                    // federation state into the list.
                    GroupItemList listResult = MiscHelpers.buildResult(fetchResult, pageSource, federationState);
                    // More pages are reported only when the page info says so and the window is
                    // not complete.
                    boolean hasMore = pageInfo.hasMore && !filterState.complete;
                    boolean showHeader = flagOptions.showHeader;
                    boolean showFooter = flagOptions.showFooter;
                    return new ListState2(listResult, hasMore, showHeader, showFooter, editorSource);
                }
        }
    }
}
