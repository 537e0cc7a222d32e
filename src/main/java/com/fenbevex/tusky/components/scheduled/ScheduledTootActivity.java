package com.fenbevex.tusky.components.scheduled;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import org.koin.java.KoinJavaComponent;

import social.ree.chudsky.R;
import unnamed.ApiService;
import unnamed.ItemListEditor;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.ListLoad;
import unnamed.ScheduledStatus;
import unnamed.ScheduledTootAction;
import unnamed.ScheduledTootAdapter;
import unnamed.ScheduledTootBinding;
import unnamed.ScheduledTootInitializer;
import unnamed.ScheduledTootListener;
import unnamed.ScheduledViewModel;
import unnamed.ThemedBaseActivity;
import unnamed.Utils;

/**
 * The scheduled-posts screen (layout activity_scheduled_toot: the list of the account's scheduled
 * statuses under the toolbar, with its progress bar, error view and stored-content banner), opened
 * by TuskyHelpers.createScheduledTootIntent. ScheduledTootInitializer binds the layout and gives the
 * server's capabilities and (mode 3) the view model, ScheduledTootAction builds the adapter.
 * ScheduledViewModel loads the list (its pager over loadAllPages, again on a ScheduledStatusEvent
 * and on a pull or retry); the screen shows the pager's state. The delete and the collector go
 * through ScheduledTootCalls (no first-commit file holds them).
 */
public final class ScheduledTootActivity extends ThemedBaseActivity implements ScheduledTootListener {
    public static final int REQUEST_CODE = 0;
    public final Lazy featureFlags;
    public final Lazy binding;
    public final Lazy adapter;
    public final Lazy viewModel;

    public ScheduledTootActivity() {
        LazyMode mode = LazyMode.NONE;
        featureFlags = LazyFactory.lazy(mode, new ScheduledTootInitializer(this, (byte) 0));
        binding = LazyFactory.lazy(mode, new ScheduledTootInitializer(this, (byte) 2));
        adapter = LazyFactory.lazy(mode, new ScheduledTootAction(this, (byte) 2));
        viewModel = LazyFactory.lazy(mode, new ScheduledTootInitializer(this, (byte) 3));
    }

    public final ScheduledViewModel getViewModel() {
        return (ScheduledViewModel) viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScheduledTootBinding views = (ScheduledTootBinding) binding.getValue();
        setContentView(views.root);
        setSupportActionBar((Toolbar) views.includedToolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        views.scheduledTootList.setLayoutManager(new LinearLayoutManager(this));
        views.scheduledTootList.setAdapter((ScheduledTootAdapter) adapter.getValue());
        views.swipeRefreshLayout.setOnRefreshListener(() -> getViewModel().getPager().refresh(true));
        // The pager's state, not the view model's merged state: that one is shared without replay,
        // so a screen made again would miss the list; its stored snapshot and server health wait
        // on the stored-content render (StateCollector's kind 20, out).
        ScheduledTootCalls.collect(this, getViewModel().getPager().getState(), state -> {
            render((ListLoad) state);
            return Unit.INSTANCE;
        });
    }

    /** Shows the account's scheduled statuses, or the message for none or for a failure. */
    private void render(ListLoad state) {
        ScheduledTootBinding views = (ScheduledTootBinding) binding.getValue();
        List list = state.items;
        views.progressBar.setVisibility(state.loading && !state.refreshing ? View.VISIBLE : View.GONE);
        views.swipeRefreshLayout.setRefreshing(state.refreshing);
        if (list != null) ((ScheduledTootAdapter) adapter.getValue()).submitList(list);
        boolean empty = !state.loading && list != null && list.isEmpty();
        views.errorMessageView.setVisibility(state.failure != null || empty ? View.VISIBLE : View.GONE);
        if (state.failure != null) views.errorMessageView.setup(R.drawable.elephant_error, R.string.error_generic, v -> getViewModel().getPager().refresh(false));
        else if (empty) views.errorMessageView.setup(R.drawable.elephant_friend_empty, R.string.no_scheduled_status, null);
    }

    /**
     * Deletes the status on the server: its row goes and the pager loads again (so a screen shown
     * again does not bring the deleted status back), or the row comes back on with a toast.
     */
    @Override
    public void delete(ScheduledStatus status) {
        ScheduledTootAdapter list = (ScheduledTootAdapter) adapter.getValue();
        ScheduledTootCalls.delete(Utils.Companion.getLifecycleScope(this), KoinJavaComponent.get(ApiService.class), status, deleted -> {
            list.ids.remove(status.getId());
            if (deleted) {
                list.submitList((List) new ItemListEditor(status, (byte) 0).a(((AsyncListDiffer) list.state).getCurrentList()));
                getViewModel().getPager().refresh(false);
            } else {
                list.notifyDataSetChanged();
                Toast.makeText(this, R.string.error_delete_scheduled_status, Toast.LENGTH_LONG).show();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
