package unnamed;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The search screen's view model (SearchActivity, and its pages through SearchFragment): the
 * account's server to search (statusSource, accountSource and hashtagSource, each the ApiService
 * that ParserContext.search pages through), the app's preferences and accounts, and the search of
 * the query typed last (a SearchViewModel, which holds its pages' results; null until a query is
 * given).
 */
public final class DatabaseHolder2 extends ViewModel {
    public final SharedPreferences preferences;
    public final AccountManager accountManager;
    public final ParserContext statusSource;
    public final ParserContext accountSource;
    public final ParserContext hashtagSource;
    public final MutableStateFlow<SearchViewModel> currentSearch = StateFlowKt.MutableStateFlow(null);
    /** A search that failed, for the screen to tell (ActionDispatcher's kind for its errors emits it). */
    public final kotlinx.coroutines.flow.MutableSharedFlow<kotlin.Unit> events = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);

    public DatabaseHolder2(ApiService api, SharedPreferences preferences, AccountManager accountManager) {
        this.preferences = preferences;
        this.accountManager = accountManager;
        ParserContext source = new ParserContext();
        source.service = api;
        this.statusSource = source;
        this.accountSource = source;
        this.hashtagSource = source;
    }

    /** Searches for the query: its search replaces the one before, which stops. */
    public final void search(String query) {
        SearchViewModel previous = this.currentSearch.getValue();
        if (previous != null) {
            previous.cancel();
        }
        this.currentSearch.setValue(new SearchViewModel(this, query));
    }

    /**
     * Runs a step of the search's upkeep (ListRefreshTask's refresh): its result goes to onSuccess,
     * or its failure to onFailure.
     */
    public final void execute(Function0<?> step, Function1<Object, Unit> onSuccess, Function1<Throwable, Unit> onFailure) {
        Object result;
        try {
            result = step.invoke();
        } catch (RuntimeException e) {
            onFailure.invoke(e);
            return;
        }
        onSuccess.invoke(result);
    }

    /** Runs a request for the search's screen: its result goes to onSuccess, or its failure to onFailure. */
    public final void runRequest(Function1 request, Function1 onFailure, Function1 onSuccess) {
        SearchRequestsKt.launchRequest(androidx.lifecycle.ViewModelKt.getViewModelScope(this), request, onFailure, onSuccess);
    }

    /**
     * The current search, once a query has been given (waits for the first one); a resumed frame
     * (SuspendContinuation16) gives back the result stored on it.
     */
    public final Object resume(Continuation continuation) {
        if (continuation instanceof SuspendContinuation16 frame && (frame.label & Integer.MIN_VALUE) != 0) {
            frame.label -= Integer.MIN_VALUE;
            return frame.result;
        }
        return FlowKt.first(FlowKt.filterNotNull(this.currentSearch), continuation);
    }

    @Override
    protected void onCleared() {
        SearchViewModel previous = this.currentSearch.getValue();
        if (previous != null) {
            previous.cancel();
        }
    }
}
