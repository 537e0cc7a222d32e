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
import unnamed.ScheduledStatus;
import unnamed.ScheduledTootAction;
import unnamed.ScheduledTootAdapter;
import unnamed.ScheduledTootBinding;
import unnamed.ScheduledTootInitializer;
import unnamed.ScheduledTootListener;
import unnamed.ThemedBaseActivity;
import unnamed.Utils;

/**
 * The scheduled-posts screen (layout activity_scheduled_toot: the list of the account's scheduled
 * statuses under the toolbar, with its progress bar, error view and stored-content banner), opened
 * by TuskyHelpers.createScheduledTootIntent. ScheduledTootInitializer binds the layout and gives the
 * server's capabilities, ScheduledTootAction builds the adapter; the list and the delete go through
 * ScheduledTootCalls while ScheduledViewModel and ScheduledTootCoroutine's collectors are out.
 */
public final class ScheduledTootActivity extends ThemedBaseActivity implements ScheduledTootListener {
    public static final int REQUEST_CODE = 0;
    public final Lazy featureFlags;
    public final Lazy binding;
    public final Lazy adapter;

    public ScheduledTootActivity() {
        LazyMode mode = LazyMode.NONE;
        featureFlags = LazyFactory.lazy(mode, new ScheduledTootInitializer(this, (byte) 0));
        binding = LazyFactory.lazy(mode, new ScheduledTootInitializer(this, (byte) 2));
        adapter = LazyFactory.lazy(mode, new ScheduledTootAction(this, (byte) 2));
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
        views.swipeRefreshLayout.setOnRefreshListener(this::load);
        load();
    }

    /** Shows the account's scheduled statuses, or the message for none or for a failure. */
    private void load() {
        ScheduledTootBinding views = (ScheduledTootBinding) binding.getValue();
        views.progressBar.setVisibility(View.VISIBLE);
        ScheduledTootCalls.load(Utils.Companion.getLifecycleScope(this), KoinJavaComponent.get(ApiService.class), list -> {
            views.progressBar.setVisibility(View.GONE);
            views.swipeRefreshLayout.setRefreshing(false);
            if (list != null) ((ScheduledTootAdapter) adapter.getValue()).submitList(list);
            views.errorMessageView.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
            if (list == null) views.errorMessageView.setup(R.drawable.elephant_error, R.string.error_generic, v -> load());
            else if (list.isEmpty()) views.errorMessageView.setup(R.drawable.elephant_friend_empty, R.string.no_scheduled_status, null);
            return Unit.INSTANCE;
        });
    }

    /** Deletes the status on the server: its row goes, or comes back on with a toast. */
    @Override
    public void delete(ScheduledStatus status) {
        ScheduledTootAdapter list = (ScheduledTootAdapter) adapter.getValue();
        ScheduledTootCalls.delete(Utils.Companion.getLifecycleScope(this), KoinJavaComponent.get(ApiService.class), status, deleted -> {
            list.ids.remove(status.getId());
            if (deleted) {
                list.submitList((List) new ItemListEditor(status, (byte) 0).a(((AsyncListDiffer) list.state).getCurrentList()));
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
