package com.fenbevex.tusky.components.admin.ui.server.announcements;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import unnamed.ListControllerListener;
import unnamed.ResultLauncher;
import kotlinx.coroutines.flow.StateFlow;
import unnamed.AnnouncementsBinding;
import androidx.recyclerview.widget.RecyclerView;
import unnamed.AdminSuspendLambda;
import unnamed.TrendsListener;
import unnamed.AdminSection2;
import unnamed.UiTaskCoroutine;
import unnamed.AdminActivity2;
import unnamed.ScopedViewModel;
import unnamed.LazyFactory;
import unnamed.MergedAdapter;
import unnamed.ErrorStateBinder;
import unnamed.AdminActionsLambda;
import unnamed.ClickListener;
import unnamed.AdminActivityFunctionReference;
import unnamed.ListStateCombiner;
import unnamed.AnnouncementsInitializer;
import unnamed.ParcelableAnnouncement;
import unnamed.AdminItemAdapter;
import unnamed.AdminAnnouncementsViewModel;
import unnamed.EditAnnouncementContract;
import unnamed.LazyMode;
import unnamed.CombinedFlow;
import unnamed.DispatchTask;
import unnamed.AdminAnnouncement;
import unnamed.NavigationClickListener2;
import kotlin.Lazy;

/**
 * Lists server announcements and opens the editor to create or change one.
 */
public final class AdminAnnouncementsActivity extends ScopedViewModel {
    public static final int NO_FLAGS;
    public final Lazy bindingLazy;
    public final Lazy viewModelLazy;
    public final AdminItemAdapter announcementCallbacks;
    public final TrendsListener recyclerController;
    public final ResultLauncher editLauncher;

    static {
        NO_FLAGS = 0;
    }

    public AdminAnnouncementsActivity() {
        AnnouncementsInitializer bindingInitializer = new AnnouncementsInitializer(this, (byte) 0);
        LazyMode mode = LazyMode.NONE;
        bindingLazy = LazyFactory.create(mode, bindingInitializer);
        viewModelLazy = LazyFactory.create(mode, new AnnouncementsInitializer(this, (byte) 1));
        // Row callbacks: a tap edits the announcement, and actionsOf supplies its per-row actions.
        announcementCallbacks = new AdminItemAdapter(new AdminActionsLambda(1, this, AdminAnnouncementsActivity.class, "edit",
                "edit(Lcom/fenbevex/tusky/components/admin/data/AdminAnnouncement;)V", 0, (byte) 16),
                new AdminActionsLambda(1, this, AdminAnnouncementsActivity.class, "actionsOf",
                "actionsOf(Lcom/fenbevex/tusky/components/admin/data/AdminAnnouncement;)Ljava/util/List;", 0,
                (byte) 17));
        recyclerController = new TrendsListener(new DispatchTask(this, (byte) 2));
        EditAnnouncementContract contract = new EditAnnouncementContract((byte) 1);
        // The launcher is registered at construction time, ahead of onCreate.
        editLauncher = (ResultLauncher) registerResultLauncher(new ClickListener(this, (byte) 5), contract);
    }

    // Opens the editor; an existing announcement is passed along to be edited.
    public final void edit(AdminAnnouncement announcement) {
        // The admin account id travels with every edit so the editor works on the same account.
        long accountId = getAccountId();
        Intent intent = new Intent(this, AdminAnnouncementEditActivity.class).putExtra("adminAccountId", accountId);
        // A null announcement opens the editor in create mode with no announcement extra.
        if (announcement != null) {
            ParcelableAnnouncement copy;
            // Field-by-field copy into the parcelable form. Every AdminAnnouncement field that the
            // editor needs must be listed here.
            copy = new ParcelableAnnouncement(announcement.id, announcement.title, announcement.body, announcement.link, announcement.startsAt, announcement.endsAt, announcement.allDay, announcement.display, announcement.icon, announcement.active, announcement.confirmation, announcement.existingUsers, announcement.silent,
                    announcement.publishedAt, announcement.createdAt, announcement.updatedAt);
            intent.putExtra("adminAnnouncement", copy);
        }
        intent.getClass();
        editLauncher.accept(intent);
    }

    public final AnnouncementsBinding getBinding() {
        return (AnnouncementsBinding) bindingLazy.getValue();
    }

    public final AdminAnnouncementsViewModel getViewModel() {
        return (AdminAnnouncementsViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (isFinishing()) {
            return;
        }
        setContentView(getBinding().root);
        AdminActivity2.applyToolbar(this, (Toolbar) getBinding().toolbarLayout.firstChild, social.ree.chudsky.R.string.admin_section_announcements);
        AdminListLayout listLayout = getBinding().listLayout;
        RecyclerView recyclerView = listLayout.getRecyclerView();
        TrendsListener controller = recyclerController;
        ErrorStateBinder stateAdapter = controller.stateAdapter;
        // Announcements come first and the state adapter last, so loading and error rows appear
        // below the list.
        RecyclerView.Adapter[] adapters = {announcementCallbacks, stateAdapter};
        recyclerView.setAdapter(new MergedAdapter(adapters));
        RecyclerView recyclerView1 = listLayout.getRecyclerView();
        recyclerView1.getClass();
        // The controller must hold the RecyclerView before its listener is attached.
        controller.recyclerView = recyclerView1;
        recyclerView1.i(new ListControllerListener(controller, (byte) 1));
        AdminAnnouncementsViewModel viewModel = getViewModel();
        listLayout.setOnRefresh(new AdminActivityFunctionReference(0, viewModel, AdminAnnouncementsViewModel.class, "refresh", "refresh()V", 0, (byte) 16));
        listLayout.setOnReauthorize(new AdminActivityFunctionReference(0, this, AdminAnnouncementsActivity.class, "startReauthorization",
                "startReauthorization()V", 0, (byte) 17));
        String emptyMessage = getString(social.ree.chudsky.R.string.admin_server_announcements_empty);
        emptyMessage.getClass();
        listLayout.emptyImageRes = social.ree.chudsky.R.drawable.elephant_friend_empty;
        listLayout.emptyText = emptyMessage;
        listLayout.setClearsFab(true);
        // The add button is hidden by default in this layout and only shown on this screen.
        getBinding().addButton.setVisibility(0);
        getBinding().addButton.setContentDescription(getString(social.ree.chudsky.R.string.admin_server_announcement_new));
        getBinding().addButton.setOnClickListener(new NavigationClickListener2(this, (byte) 3));
        bindErrorState(getViewModel(), getBinding().listLayout);
        runAction(getViewModel(), AdminSection2.ANNOUNCEMENTS, null);
        launchInScope(getViewModel().events, new AdminSuspendLambda((byte) 5, null, this));
        StateFlow first = getViewModel().loader.items;
        StateFlow second = getViewModel().loadState;
        ListStateCombiner combiner = new ListStateCombiner(3, null, (byte) 0);
        // Items and load state are combined so the list layout renders both in one update.
        launchInScope(new CombinedFlow(first, second, combiner), new UiTaskCoroutine((byte) 4, null, this, listLayout));
    }
}
