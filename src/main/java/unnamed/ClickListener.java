package unnamed;

import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.activity.result.ActivityResultCallback;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainImportActivity;

import java.io.InputStream;
import social.ree.chudsky.R;
import java.nio.charset.StandardCharsets;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

/**
 * Small listeners chosen by kind, each acting on its owner.
 *
 * Kind 2 (the profile media page's pull-to-refresh) refreshes the page. Kind 4 (the admin hub's pull-to-refresh): loads the hub again. Kind 11 (an admin list's pull-to-refresh): runs the list's refresh action.
 * Kind 7 (the domain import's file picker): reads the picked file (its name, then its text) into the import. The other kinds
 * (and the listener interfaces they need) come with their callers.
 */
public final class ClickListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback,
        androidx.preference.Preference.OnPreferenceChangeListener, androidx.preference.Preference.OnPreferenceClickListener,
        androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener,
        com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
        kotlin.jvm.functions.Function1 {
    public final Object owner;
    public final byte kind;

    public ClickListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Kind 18, a chat's list (ChatTimeline's items): the row a chat entry shows as, a message's row or
     * its gap's load-more row.
     */
    @Override
    public Object invoke(Object entry) {
        if (entry instanceof ChatMessageEntry) {
            return LastStatus.of(((ChatMessageEntry) entry).value);
        }
        return new LoadingGap(((ChatGapEntry) entry).gap.id, false);
    }

    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 4:
                // The admin hub's pull-to-refresh: loads the hub again.
                ((NotificationsViewModel) ((AdminActivity) this.owner).viewModel.getValue()).reload(true);
                return;
            case 11:
                ((AdminListLayout) this.owner).getOnRefresh().invoke();
                return;
            case 2:
                // The profile's media page's pull-to-refresh.
                ((MediaFragment) this.owner).refresh();
                return;
            default:
                throw new IllegalArgumentException("ClickListener kind " + this.kind);
        }
    }

    /**
     * Kind 29: the emoji picker dialog's tab labels, by the tab id of the page at the position
     * (EmojiPagerAdapter): 3 the recents, 4 the favourites, 0 the server's emojis, 1 the federated
     * ones, 2 the Unicode ones.
     */
    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        if (this.kind != 29) {
            throw new IllegalArgumentException("ClickListener kind " + this.kind);
        }
        EmojiPickerDialog dialog = (EmojiPickerDialog) this.owner;
        Long id = ((EmojiPagerAdapter) ((androidx.viewpager2.widget.ViewPager2) dialog.binding.thirdView).getAdapter()).getTabId(position);
        int label = id == null ? R.string.emoji_all
                : id == 3L ? R.string.emoji_tab_recent
                : id == 4L ? R.string.emoji_favorites
                : id == 0L ? R.string.emoji_tab_custom
                : id == 1L ? R.string.emoji_tab_federated
                : R.string.emoji_tab_unicode;
        tab.setText(label);
    }

    @Override
    public void onActivityResult(Object result) {
        if (this.kind != 7) {
            throw new IllegalArgumentException("ClickListener kind " + this.kind);
        }
        // No file picked: nothing changes.
        if (result == null) {
            return;
        }
        AdminDomainImportActivity activity = (AdminDomainImportActivity) this.owner;
        Uri uri = (Uri) result;
        String name = uri.getLastPathSegment();
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // A provider that gives no name leaves the path's last segment.
        }
        activity.getViewModel().readFile(name, () -> {
            try (InputStream stream = activity.getContentResolver().openInputStream(uri)) {
                return new String(StreamUtils.readAll(stream), StandardCharsets.UTF_8);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
    }

    /**
     * The app-update page's switches (AppUpdatesPreferenceFragment), for its account: kind 0 subscribes to the
     * releases account or ends that, kind 4 turns automatic updates on or off (the subscription as its switch
     * shows it), both through AutoUpdateViewModel.setAutoUpdates; the view model's state then sets the switches.
     */
    @Override
    public boolean onPreferenceChange(androidx.preference.Preference preference, Object newValue) {
        AppUpdatesPreferenceFragment page = (AppUpdatesPreferenceFragment) this.owner;
        Account account = page.getCurrentAccount();
        if (account == null) {
            return false;
        }
        if (this.kind == 0) {
            page.getSubscriptionStore().setAutoUpdates(account, (Boolean) newValue, null);
        } else if (this.kind == 4) {
            androidx.preference.TwoStatePreference subscribe = page.findPreference("appUpdatesSubscribe");
            page.getSubscriptionStore().setAutoUpdates(account, subscribe != null && subscribe.isChecked(), (Boolean) newValue);
        }
        return false;
    }

    /**
     * The app-update page's rows: kind 5 opens the install permission's settings, kind 6 starts a
     * check now (AppUpdateWorker as the unique work WORK_NAME, forced), kind 7 installs the
     * downloaded update. Kind 1 reads the subscription again, kind 2 ends it (AutoUpdateViewModel).
     * Kind 3 opens the releases account's profile (InstallUpdateCoroutine kind 3).
     */
    @Override
    public boolean onPreferenceClick(androidx.preference.Preference preference) {
        AppUpdatesPreferenceFragment page = (AppUpdatesPreferenceFragment) this.owner;
        switch (this.kind) {
            case 5:
                page.openUnknownSourcesSettings();
                return true;
            case 6:
                androidx.work.OneTimeWorkRequest request = new androidx.work.OneTimeWorkRequest.Builder(com.fenbevex.tusky.components.updates.AppUpdateWorker.class)
                        .setInputData(new androidx.work.Data.Builder().putBoolean("force", true).build())
                        .setConstraints(com.fenbevex.tusky.components.updates.AppUpdateWorker.Companion.getConstraints())
                        .setExpedited(androidx.work.OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build();
                com.fenbevex.tusky.components.updates.AppUpdateWorker.Companion.getWorkManager(page.requireContext())
                        .enqueueUniqueWork(com.fenbevex.tusky.components.updates.AppUpdateWorker.WORK_NAME, androidx.work.ExistingWorkPolicy.REPLACE, request);
                return true;
            case 7:
                ug5.v(Utils.getOrStartSharedFlow(page), null, null, new InstallUpdateCoroutine(page, null, (byte) 0), 3);
                return true;
            case 3:
                // StatusMuteCoroutine kind 3: the releases account's profile (looked up for the page's account).
                StatusMuteCoroutine releases = new StatusMuteCoroutine(null, page, page.getCurrentAccount());
                ug5.v(Utils.getOrStartSharedFlow(page), null, null, (s, c) -> releases.invoke((kotlinx.coroutines.CoroutineScope) s, (kotlin.coroutines.Continuation) c), 3);
                return true;
            case 1:
            case 2:
                Account account = page.getCurrentAccount();
                if (account != null && this.kind == 1) {
                    page.getSubscriptionStore().checkForUpdates(account);
                } else if (account != null) {
                    page.getSubscriptionStore().setAutoUpdates(account, false, null);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Kind 21, the compose poll's menu (ComposeButtonListener): item 1 edits the poll in its dialog,
     * item 2 removes it from the post.
     */
    @Override
    public boolean onMenuItemClick(android.view.MenuItem item) {
        PollControls controls = (PollControls) this.owner;
        switch (item.getItemId()) {
            case 1:
                controls.showPollDialog();
                return true;
            case 2:
                controls.viewModel.updatePoll(null);
                return true;
            default:
                return false;
        }
    }
}
