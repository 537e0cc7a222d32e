package com.fenbevex.tusky.components.admin.ui.server.announcements;

import unnamed.NavigationClickListener2;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import androidx.activity.result.ActivityResultLauncher;
import kotlinx.coroutines.flow.StateFlow;
import unnamed.AnnouncementsBinding;
import androidx.recyclerview.widget.RecyclerView;
import unnamed.TrendsListener;
import unnamed.AdminSection2;
import unnamed.SearchPagerRefreshReference;
import unnamed.AdminActivity2;
import unnamed.ScopedViewModel;
import unnamed.LazyFactory;
import androidx.recyclerview.widget.ConcatAdapter;
import unnamed.ErrorStateBinder;
import unnamed.AnnouncementsInitializer;
import unnamed.ParcelableAnnouncement;
import unnamed.AdminAnnouncementsViewModel;
import unnamed.EditAnnouncementContract;
import unnamed.LazyMode;
import unnamed.CombinedFlow;
import unnamed.Announcement;
import unnamed.AdminActionsLambda;
import unnamed.AdminItemAdapter;
import unnamed.AnnouncementRows;
import com.google.android.material.snackbar.Snackbar;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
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
    public final ActivityResultLauncher editLauncher;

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
        // DispatchTask's kind 2 (load the list again), written out until that class compiles.
        recyclerController = new TrendsListener(() -> {
            getViewModel().refresh();
            return Unit.INSTANCE;
        });
        EditAnnouncementContract contract = new EditAnnouncementContract((byte) 1);
        // The launcher is registered at construction time, ahead of onCreate.
        // ClickListener's kind 5 (the editor saved an announcement: the list tells it and loads
        // again), written out until that kind is written.
        editLauncher = registerForActivityResult(contract, result -> {
            if (result != null) {
                unnamed.ParcelableAnnouncement saved = (unnamed.ParcelableAnnouncement) result;
                getViewModel().onEdited(saved.toAnnouncement());
            }
        });
    }

    // Opens the editor; an existing announcement is passed along to be edited.
    public final void edit(Announcement announcement) {
        // The admin account id travels with every edit so the editor works on the same account.
        long accountId = getAccountId();
        Intent intent = new Intent(this, AdminAnnouncementEditActivity.class).putExtra("adminAccountId", accountId);
        // A null announcement opens the editor in create mode with no announcement extra.
        if (announcement != null) {
            ParcelableAnnouncement copy;
            // Field-by-field copy into the parcelable form. Every AdminAnnouncement field that the
            // editor needs must be listed here.
            copy = new ParcelableAnnouncement(announcement.id, announcement.title, announcement.text, announcement.imageUrl, announcement.startsAt, announcement.endsAt, announcement.allDay, announcement.display, announcement.icon, announcement.active, announcement.needConfirmationToRead, announcement.forExistingUsers, announcement.silent,
                    announcement.readCount, announcement.createdAt, announcement.updatedAt);
            intent.putExtra("adminAnnouncement", copy);
        }
        intent.getClass();
        editLauncher.launch(intent);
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
        AdminActivity2.applyToolbar(this, (Toolbar) getBinding().toolbarLayout.toolbar, social.ree.chudsky.R.string.admin_section_announcements);
        AdminListLayout listLayout = getBinding().listLayout;
        RecyclerView recyclerView = listLayout.getRecyclerView();
        TrendsListener controller = recyclerController;
        ErrorStateBinder stateAdapter = controller.stateAdapter;
        // Announcements come first and the state adapter last, so loading and error rows appear
        // below the list.
        RecyclerView.Adapter[] adapters = {announcementCallbacks, stateAdapter};
        // MergedAdapter is androidx ConcatAdapter (final, so named here).
        recyclerView.setAdapter(new ConcatAdapter(adapters));
        RecyclerView recyclerView1 = listLayout.getRecyclerView();
        recyclerView1.getClass();
        // The controller must hold the RecyclerView before its listener is attached.
        controller.recyclerView = recyclerView1;
        // ListControllerListener (the controller's scroll listener, asking for the next page near the
        // list's end) is not in the build; the announcements come in one page.
        // recyclerView1.addOnScrollListener(new ListControllerListener(controller, (byte) 1));
        AdminAnnouncementsViewModel viewModel = getViewModel();
        // AdminActivityFunctionReference's kind 16 (refresh, moved out to SearchPagerRefreshReference)
        // and 17 (startReauthorization, written out).
        listLayout.setOnRefresh(new SearchPagerRefreshReference(0, viewModel, AdminAnnouncementsViewModel.class, "refresh", "refresh()V", 0));
        listLayout.setOnReauthorize(() -> {
            startReauthorization();
            return Unit.INSTANCE;
        });
        String emptyMessage = getString(social.ree.chudsky.R.string.admin_server_announcements_empty);
        emptyMessage.getClass();
        listLayout.emptyImageRes = social.ree.chudsky.R.drawable.elephant_friend_empty;
        listLayout.emptyText = emptyMessage;
        listLayout.setClearsFab(true);
        // The add button is hidden by default in this layout and only shown on this screen.
        getBinding().addButton.setVisibility(0);
        getBinding().addButton.setContentDescription(getString(social.ree.chudsky.R.string.admin_server_announcement_new));
        // NavigationClickListener2's kind 3 (a new announcement).
        getBinding().addButton.setOnClickListener(new NavigationClickListener2(this, (byte) 3));
        bindErrorState(getViewModel(), getBinding().listLayout);
        runAction(getViewModel(), AdminSection2.ANNOUNCEMENTS, null);
        // AdminSuspendLambda's kind 5 (an announcement the editor created or changed, told in a
        // snackbar), written out until that class compiles.
        launchInScope(getViewModel().events, (Function2) (event, continuation) -> {
            Pair edited = (Pair) event;
            Announcement announcement = (Announcement) edited.getSecond();
            String name = announcement.title != null ? announcement.title : announcement.text;
            Snackbar.make(getBinding().root, getString((Boolean) edited.getFirst() ? social.ree.chudsky.R.string.admin_server_announcement_created
                    : social.ree.chudsky.R.string.admin_server_announcement_edited, name), Snackbar.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        });
        // AdminSuspendLambda's kind 5 (the fields the server keeps, which the rows show), written
        // out until that class compiles.
        launchInScope(getViewModel().features, (Function2) (features, continuation) -> {
            announcementCallbacks.enabledFeatures = features == null ? java.util.Collections.emptySet() : (java.util.Set) features;
            announcementCallbacks.notifyDataSetChanged();
            return Unit.INSTANCE;
        });
        StateFlow first = getViewModel().loader.items;
        StateFlow second = getViewModel().loadState;
        // ListStateCombiner's kind 0 (the two values as a pair), written out until that class compiles.
        Function3 combiner = (items, state, continuation) -> new Pair(items, state);
        // Items and load state are combined so the list layout renders both in one update.
        // UiTaskCoroutine's kind 4 (the rows, grouped by AnnouncementRows, then the list's state),
        // written out until that class compiles; the rows are built again as deletions start and end.
        launchInScope(new CombinedFlow(first, second, combiner), (Function2) (value, continuation) -> {
            announcementCallbacks.submitList(AnnouncementRows.build((java.util.List) ((Pair) value).getFirst(),
                    getViewModel().getSelectedItemIdsFlow().getValue()));
            listLayout.showState((unnamed.ViewState) ((Pair) value).getSecond());
            return Unit.INSTANCE;
        });
        launchInScope(getViewModel().getSelectedItemIdsFlow(), (Function2) (pending, continuation) -> {
            announcementCallbacks.submitList(AnnouncementRows.build(getViewModel().loader.items.getValue(), (java.util.Set) pending));
            return Unit.INSTANCE;
        });
    }
}
