package com.fenbevex.tusky.components.scheduled;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import kotlin.Lazy;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.entity.StatusParams;

import social.ree.chudsky.R;
import unnamed.ComposeDraft;
import unnamed.CoroutineBuilders;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.ScheduledStatus;
import unnamed.ScheduledTootAction;
import unnamed.ScheduledTootAdapter;
import unnamed.ScheduledTootBinding;
import unnamed.ScheduledTootCoroutine;
import unnamed.ScheduledTootInitializer;
import unnamed.ScheduledTootListener;
import unnamed.ScheduledViewModel;
import unnamed.ThemedBaseActivity;
import unnamed.TimeDatePickerDialog;
import unnamed.Utils;

/**
 * The scheduled-posts screen (layout activity_scheduled_toot: the list of the account's scheduled
 * statuses under the toolbar, with its progress bar, error view and stored-content banner), opened
 * by TuskyHelpers.createScheduledTootIntent. ScheduledTootInitializer binds the layout and gives the
 * server's capabilities and (mode 3) the view model, ScheduledTootAction builds the adapter.
 * ScheduledViewModel loads the list (its pager over loadAllPages, again on a ScheduledStatusEvent
 * and on a pull or retry), deletes and reschedules a status (a row's reschedule opens
 * TimeDatePickerDialog, whose "reschedulePost" result it sends); a row's edit opens the compose
 * screen on the status. ScheduledTootCoroutine collects its flows: kind 2
 * runs kind 1 while the screen is started (the stored content to render, ActivityCollector's kind 20),
 * kinds 0 and 3 hand the failed reschedules and deletes to ScheduledTootCallback.
 */
public final class ScheduledTootActivity extends ThemedBaseActivity implements ScheduledTootListener {
    public static final int REQUEST_CODE = 0;
    public static final int $stable = 0;
    public final Lazy featureFlags;
    public final Lazy binding;
    public final Lazy adapter$delegate;
    public final Lazy viewModel;

    public ScheduledTootActivity() {
        LazyMode mode = LazyMode.NONE;
        featureFlags = LazyFactory.lazy(mode, new ScheduledTootInitializer(this, (byte) 0));
        binding = LazyFactory.lazy(mode, new ScheduledTootInitializer(this, (byte) 2));
        adapter$delegate = LazyFactory.lazy(mode, new ScheduledTootAction(this, (byte) 2));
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
        views.scheduledTootList.setAdapter((ScheduledTootAdapter) adapter$delegate.getValue());
        views.swipeRefreshLayout.setOnRefreshListener(() -> getViewModel().getPager().refresh(true));
        // The reschedule picker's time: the progress bar shows until the server has answered.
        getSupportFragmentManager().setFragmentResultListener("reschedulePost", this, (key, result) -> {
            new ScheduledTootAction(this, (byte) 1).get();
            getViewModel().reschedule(result.getString("id"), result.getString("time"), new ScheduledTootAction(this, (byte) 0));
        });
        for (byte kind : new byte[] {0, 3, 2}) {
            CoroutineBuilders.launch(Utils.Companion.getLifecycleScope(this), null, null, new ScheduledTootCoroutine(this, null, kind), 3);
        }
    }

    public final ScheduledTootBinding getBinding() {
        return (ScheduledTootBinding) binding.getValue();
    }

    /** Deletes the status through the view model (a failure comes back on its itemEvents). */
    @Override
    public void delete(ScheduledStatus status) {
        getViewModel().delete(status);
    }

    /** Opens the reschedule picker (TimeDatePickerDialog) for the status. */
    @Override
    public void reschedule(ScheduledStatus status) {
        TimeDatePickerDialog picker = new TimeDatePickerDialog();
        Bundle arguments = new Bundle();
        arguments.putString("id", status.getId());
        picker.setArguments(arguments);
        picker.show(getSupportFragmentManager(), "reschedule");
    }

    /** Opens the compose screen on the status: its text, warning, visibility, language, media and time. */
    @Override
    public void edit(ScheduledStatus status) {
        StatusParams params = status.getParams();
        ComposeDraft options = new ComposeDraft(status.getId(), null, params.getText(), null, params.getInReplyToId(), null, params.getVisibility(),
                params.getSpoilerText(), null, null, status.getMediaAttachments(), null, status.getScheduledAt(), null, params.getSensitive(), null,
                null, null, null, null, null, params.getLanguage(), null, null, null, null, 0);
        startActivity(new Intent(this, ComposeActivity.class).putExtra("COMPOSE_OPTIONS", options));
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
