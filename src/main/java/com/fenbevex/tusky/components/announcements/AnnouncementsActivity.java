package com.fenbevex.tusky.components.announcements;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.List;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbevex.tusky.entity.Announcement;
import com.fenbevex.tusky.view.BackgroundMessageView;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;
import org.koin.java.KoinJavaComponent;

import social.ree.chudsky.R;
import unnamed.AnnouncementsClickHandler;
import unnamed.AnnouncementsCollector;
import unnamed.ActivityAnnouncementsBinding;
import unnamed.AvatarLoader;
import unnamed.CachedFetcher;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineTask;
import unnamed.RepositoryCallCoroutine;
import unnamed.EmojiRepository;
import unnamed.ThemeUtils;
import unnamed.AnnouncementHolder;
import unnamed.ApiService;
import unnamed.ThemedBaseActivity;
import unnamed.Utils;

/**
 * The server's announcements (layout activity_announcements), opened from the drawer: each
 * announcement's text and reactions, those not read yet marked read once shown; a reaction chip
 * adds or takes back the user's reaction. StateCollector's kind 10 hands the view model's states to
 * AnnouncementsContentCollector, ClickActions' kind 2 (a chip's toggle) in {@link #react}; the server calls go
 * through its view model (EmojiRepository: the stored announcements, fetched through
 * AnnouncementsFetcher) and AnnouncementsCalls.
 */
public final class AnnouncementsActivity extends ThemedBaseActivity {
    public static final int STABILITY = 0;
    public AnnouncementHolder adapter;
    private EmojiRepository repository;
    private ActivityAnnouncementsBinding binding;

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
        binding = new ActivityAnnouncementsBinding(this);
        adapter = new AnnouncementHolder(this);
        RecyclerView list = findViewById(R.id.announcementsList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        binding.swipeRefreshLayout.setOnRefreshListener(this::load);
        // The view model's state (StateCollector's kind 10, AnnouncementsContentCollector) and its failed reaction changes
        // (EventObserver's kind 18) while the screen is started: AnnouncementsCollector's variant 2.
        CoroutineLauncher.launch(Utils.Companion.getLifecycleScope(this), null, null, new AnnouncementsCollector(this, null, (byte) 2), 3);
        AnnouncementsCalls.markRead(Utils.Companion.getLifecycleScope(this), getEmojiRepository(), KoinJavaComponent.get(ApiService.class));
    }

    /** Shows the server's announcements, or the message for none or for a failure (with its retry). */
    private void load() {
        getEmojiRepository().fetchFlow.refresh(true);
    }

    /** The views the view model's state shows in (AnnouncementsContentCollector). */
    public ActivityAnnouncementsBinding getBinding() {
        return binding;
    }

    /** The announcements' view model (EmojiRepository), made through Koin on first use. */
    public EmojiRepository getEmojiRepository() {
        if (repository == null) {
            repository = (EmojiRepository) GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(EmojiRepository.class), getViewModelStore(), null, getDefaultViewModelCreationExtras(), null, ThemeUtils.getKoinScope(this), null);
        }
        return repository;
    }

    /** The view model under the name AnnouncementsContentCollector calls. */
    public EmojiRepository getViewModel() {
        return getEmojiRepository();
    }

    /** The view model under the name AnnouncementsCollector calls. */
    public EmojiRepository viewModel() {
        return getEmojiRepository();
    }

    /** The view model under the name AnnouncementsClickHandler calls. */
    public EmojiRepository getRepository() {
        return getEmojiRepository();
    }

    /** A reaction chip's toggle: checked adds the reaction, unchecked takes it back; the list then shows the server's counts. */
    public void react(Announcement announcement, Announcement.Reaction reaction, boolean checked) {
        // isChecked already reflects this click: checked adds the reaction, unchecked takes it
        // back, each in the view model's scope (ClickActions' kind 2).
        EmojiRepository repository = getEmojiRepository();
        String id = announcement.getId();
        String name = reaction.getName();
        Object call = checked ? new CachedFetcher(repository, id, name, null) : new RepositoryCallCoroutine(repository, id, name);
        CoroutineLauncher.launch(AvatarLoader.scopeOf(repository), null, null, new CoroutineTask(repository, id, name, call, null), 3);
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
