package com.fenbevex.tusky.components.announcements;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbevex.tusky.entity.Announcement;
import com.fenbevex.tusky.view.BackgroundMessageView;

import kotlin.Unit;
import org.koin.java.KoinJavaComponent;

import social.ree.chudsky.R;
import unnamed.AccountManager;
import unnamed.AnnouncementHolder;
import unnamed.AnnouncementsFetcher;
import unnamed.ApiService;
import unnamed.ThemedBaseActivity;
import unnamed.Utils;

/**
 * The server's announcements (layout activity_announcements), opened from the drawer: each
 * announcement's text and reactions, those not read yet marked read once shown; a reaction chip
 * adds or takes back the user's reaction. StateCollector's kind 10 (render) is written out in
 * {@link #load}, ClickActions' kind 2 (a chip's toggle) in {@link #react}; the server calls go
 * through AnnouncementsCalls (the list through AnnouncementsFetcher) while its view model
 * (EmojiRepository) is out.
 */
public final class AnnouncementsActivity extends ThemedBaseActivity {
    public static final int STABILITY = 0;
    public AnnouncementHolder adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    private BackgroundMessageView messageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcements);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_announcements);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        progressBar = findViewById(R.id.progressBar);
        messageView = findViewById(R.id.messageView);
        adapter = new AnnouncementHolder(this);
        RecyclerView list = findViewById(R.id.announcementsList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this::load);
        load();
    }

    /** Shows the server's announcements, or the message for none or for a failure (with its retry). */
    private void load() {
        progressBar.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
        ApiService api = KoinJavaComponent.get(ApiService.class);
        AnnouncementsFetcher fetcher = KoinJavaComponent.get(AnnouncementsFetcher.class);
        long accountId = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.id;
        AnnouncementsCalls.load(Utils.Companion.getLifecycleScope(this), fetcher, accountId, api, items -> {
            // The items are replaced only when the load gave some, so the previous list stays.
            if (items != null) {
                adapter.items = items;
                adapter.notifyDataSetChanged();
            }
            progressBar.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            messageView.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
            if (items == null) messageView.setup(R.drawable.elephant_error, R.string.error_generic, v -> load());
            else if (items.isEmpty()) messageView.setup(R.drawable.elephant_friend_empty, R.string.no_announcements, null);
            return Unit.INSTANCE;
        });
    }

    /** A reaction chip's toggle: checked adds the reaction, unchecked takes it back; the list then shows the server's counts. */
    public void react(Announcement announcement, Announcement.Reaction reaction, boolean checked) {
        AnnouncementsCalls.react(Utils.Companion.getLifecycleScope(this), KoinJavaComponent.get(ApiService.class),
                announcement.getId(), reaction.getName(), checked, done -> {
                    load();
                    return Unit.INSTANCE;
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
