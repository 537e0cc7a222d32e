/*
 * Keeps a growing list of domain strings in a state flow and pages through it with a max_id
 * cursor. load marks the state busy and launches a DomainsPageLoad job on the view-model scope;
 * applyPage merges a fetched page and derives the next cursor from the Link header, while
 * showError records a failure. The constructor starts the first load, and load refuses to run
 * while another load is in progress, so pages are applied one at a time. knownIds remembers
 * cursors already used so that a repeating cursor ends paging.
 */
package unnamed;

import android.net.Uri;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;

public final class DomainsViewModel extends ViewModel {
    public final StateFlow stateFlow;
    public final Flow events;
    public final ApiService apiService;
    public final Api api;
    public final MainHandler mainHandler;
    public final AccountManager accountRepository;
    public final PreferenceStore preferenceStore;
    public final MutableStateFlow stateHolder;
    public final Channel channel;
    /**
     * Cursors already requested; applyPage drops a next cursor found here, and the set is cleared
     * when a refresh replaces the whole list.
     */
    public final LinkedHashSet<String> knownIds;
    /**
     * Cursor for the next page, or null when there is none.
     */
    public String nextMaxId;

    public DomainsViewModel(ApiService instanceApi, Api api, MainHandler taskRunner, AccountManager instanceSwitcher, PreferenceStore db) {
        super();

        instanceApi.getClass();
        api.getClass();
        taskRunner.getClass();
        instanceSwitcher.getClass();
        db.getClass();

        this.apiService = instanceApi;
        this.api = api;
        this.mainHandler = taskRunner;
        this.accountRepository = instanceSwitcher;
        this.preferenceStore = db;
        stateHolder = StateFactory.create(new DomainsState());
        stateFlow = ThemeUtils.toStateFlow(stateHolder);
        channel = AvatarLoader.createChannel(Integer.MAX_VALUE, 6, null);
        events = CompatUtils2.flowNoRetain(channel);
        knownIds = new LinkedHashSet<>();
        load(null, false);
    }

    public final DomainsState getState() {
        return (DomainsState) stateHolder.getValue();
    }

    public final boolean isEmpty2() {
        DomainsState state = getState();
        return state.getError() == null && !state.getMoreFailed() && !state.getLoading() && !state.getLoadingMore();
    }

    public final void load(String maxId, boolean forceRefresh) {
        // Ignores the call while a first-page or next-page load is already running.
        if (getState().getLoading() || getState().getLoadingMore()) {
            return;
        }
        DomainsState dBState = getState();
        // A null maxId means a first-page load; any other value loads the page after that cursor.
        DomainsState newState = maxId == null ? DomainsState.copy(dBState, null, true, false, null, false, 5) : DomainsState.copy(dBState, null, false, true, null, false, 11);
        stateHolder.setValue(newState);
        ug5.v(AvatarLoader.getViewModelScope(this), null, null, new DomainsPageLoad(this, maxId, forceRefresh), 3);
    }

    public final void showError(String str, Throwable th) {
        // Fails fast if the shared handler is missing.
        Timber.Forest.getClass();
        DomainsState dBState = getState();
        // A message while domains are already shown marks only the next-page load as failed and
        // keeps the list; otherwise th is stored as the state's error.
        DomainsState newState = str != null && !dBState.getDomains().isEmpty() ? DomainsState.copy(dBState, null, false, false, null, true, 11) : DomainsState.copy(dBState, null, false, false, th, false, 17);
        stateHolder.setValue(newState);
    }

    public final void applyPage(List<String> fetched, String linkHeader, String currentMaxId, boolean isRefresh) {
        HashSet existing = CollectionUtils.toHashSet(getState().getDomains());
        // On refresh, a page sharing no entry with the current list replaces it.
        boolean fullDedup = false;
        if (isRefresh) {
            fullDedup = true;
            for (String domain : fetched) {
                if (existing.contains(domain)) {
                    fullDedup = false;
                    break;
                }
            }
        }

        ArrayList insertedEntries = new ArrayList();
        for (String domain : fetched) {
            if (existing.add(domain)) {
                insertedEntries.add(domain);
            }
        }

        // The cursor advances on every next-page load, on a refresh that replaced the list, or
        // when the list was empty; a refresh that overlaps keeps the old cursor so paging
        // continues below the existing rows.
        if (!isRefresh || fullDedup || getState().getDomains().isEmpty()) {
            LinkedHashSet<String> identity = this.knownIds;
            if (fullDedup) {
                identity.clear();
            }
            if (currentMaxId != null) {
                identity.add(currentMaxId);
            }
            LinkEntry next = CommonUtils.findNextLink(CommonUtils.parseLinkHeader(linkHeader));
            String nextMax = null;
            Uri nextUri = next != null ? next.uri : null;
            if (nextUri != null) {
                nextMax = nextUri.getQueryParameter("max_id");
            }
            // For example, a Link next URL with max_id=40 after a request for 40, or one naming a
            // cursor already in knownIds, yields null and stops paging.
            this.nextMaxId = nextMax == null || nextMax.equals(currentMaxId) || identity.contains(nextMax) ? null : nextMax;
        }

        DomainsState current = getState();
        List rows;
        // With fetched [a, b] over [c, d] a refresh shows [a, b]; with fetched [a, c] it shows [a,
        // c, d], new rows first; a next page is appended after the current rows.
        if (fullDedup) {
            rows = insertedEntries;
        } else if (isRefresh) {
            rows = CollectionUtils.concat(insertedEntries, current.getDomains());
        } else {
            rows = CollectionUtils.concat(current.getDomains(), insertedEntries);
        }

        DomainsState next = DomainsState.create(rows, false, false, null, false);
        stateHolder.setValue(next);
    }

    public final void refresh() {
        if (getState().getError() != null) {
            // Acts only after an error: with rows shown it refreshes in place, with none it
            // forgets the cursor and seen ids and starts over.
            boolean refreshing = !getState().getDomains().isEmpty();
            if (!refreshing) {
                this.nextMaxId = null;
                this.knownIds.clear();
            }
            load(null, refreshing);
        }
    }
}
