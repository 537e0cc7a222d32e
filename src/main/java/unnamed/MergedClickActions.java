/*
 * Routes a click to one of several screen actions by $fileId. The actions are an email dialog's
 * submit (0), a single choice among chips (1), an announcement reaction chip (2), the notification
 * type filter popup's apply (4), and a player track choice (5). Every other value starts the
 * compose coroutine. Each branch returns after its own work, and no state is kept between clicks.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import android.content.Context;
import android.text.Editable;
import android.util.Patterns;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.announcements.AnnouncementsActivity;
import com.fenbevex.tusky.components.discovery.DiscoveryActivity;
import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.entity.Announcement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

import social.ree.chudsky.R;
import android.app.Dialog;

/**
 * ClickActions' kinds other than 3 (the edit history's show-more), moved out of it.
 * One click listener for several screens. $fileId picks the action, and first to fourth are cast
 * to that action's types.
 */
public final class MergedClickActions implements View.OnClickListener {
    public final byte $fileId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MergedClickActions(Object first, Object second, Object third, Object fourth, byte fileId) {
        this.$fileId = fileId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.$fileId;
        // Stays null when the field has no text; it then becomes "" below so the checks can run.
        String trimmed = null;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (b) {
            case 0: {
                EmailInputBinding binding = (EmailInputBinding) first;
                Context context = (Context) second;
                Dialog dialog = (SheetDialog) third;
                OneArgFunction onSubmit = (OneArgFunction) fourth;
                Editable text = ((TextInputEditText) binding.emailInput).getText();
                if (text != null) {
                    String raw = text.toString();
                    if (raw != null) {
                        trimmed = StringUtils2.trim(raw).toString();
                    }
                }
                if (trimmed == null) {
                    trimmed = "";
                }
                // An empty or malformed address keeps the dialog open and shows the error on the
                // layout. A valid one closes the dialog first, then hands the trimmed address to
                // onSubmit.
                if (trimmed.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(trimmed).matches()) {
                    dialog.dismiss();
                    onSubmit.invoke(trimmed);
                } else {
                    ((TextInputLayout) binding.emailLayout).setError(context.getString(R.string.admin_federation_email_invalid));
                }
                return;
            }
            case 1: {
                ArrayList chips = (ArrayList) first;
                Api api = (Api) third;
                Chip selectedChip = (Chip) fourth;
                // Checks the clicked chip and unchecks every other chip in the list, so when
                // selectedChip is in chips exactly one ends up checked.
                int size = chips.size();
                int i = 0;
                while (i < size) {
                    Object item = chips.get(i);
                    i++;
                    Chip chip = (Chip) item;
                    chip.setChecked(chip == selectedChip);
                }
                // second is the value the clicked chip stands for. onSelected fires only when it
                // differs from api.selected, so clicking the current choice only redraws the
                // checks.
                if (!DrawerUtils.equalsNullSafe(second, api.selected)) {
                    api.onSelected.invoke(second);
                }
                return;
            }
            case 2: {
                CompoundButton chip = (Chip) first;
                ReactionUsers reactionUsers = (ReactionUsers) second;
                Announcement reaction = (Announcement) third;
                Announcement.Reaction option = (Announcement.Reaction) fourth;
                boolean checked = chip.isChecked();
                AnnouncementsActivity announcementsActivity = (AnnouncementsActivity) reactionUsers.activity;
                // A Chip toggles itself before its click listener runs, so checked is the new
                // state. Checked launches CachedFetcher and unchecked launches
                // RepositoryCallCoroutine, each wrapped in CoroutineTask on the repository's
                // scope.
                if (checked) {
                    String reactionId = reaction.getId();
                    String optionName = option.getName();
                    // These getClass() calls throw NullPointerException at once if the id, name or
                    // repository is null.
                    reactionId.getClass();
                    optionName.getClass();
                    EmojiRepository repository = announcementsActivity.getEmojiRepository();
                    repository.getClass();
                    CachedFetcher cachedFetcher = new CachedFetcher(repository, reactionId, optionName, null);
                    CoroutineLauncher.launch(AvatarLoader.scopeOf(repository), null, null, new CoroutineTask(repository, reactionId, optionName, cachedFetcher, null), 3);
                } else {
                    String reactionId = reaction.getId();
                    String optionName = option.getName();
                    reactionId.getClass();
                    optionName.getClass();
                    EmojiRepository repository = announcementsActivity.getEmojiRepository();
                    repository.getClass();
                    RepositoryCallCoroutine repositoryCallCoroutine = new RepositoryCallCoroutine(repository, reactionId, optionName, null);
                    CoroutineLauncher.launch(AvatarLoader.scopeOf(repository), null, null, new CoroutineTask(repository, reactionId, optionName, repositoryCallCoroutine, null), 3);
                }
                return;
            }
            case 4: {
                HeaderBinding2 drawerHeader = (HeaderBinding2) first;
                ArrayList types = (ArrayList) second;
                PopupWindow popupWindow = (PopupWindow) third;
                ActionSink actionSink = (ActionSink) fourth;
                SharedCompanion companion = ActionSink.DEFAULT_CALLBACK;
                SparseBooleanArray checkedItemPositions = ((ListView) drawerHeader.listView).getCheckedItemPositions();
                // Unchecked notification types are the ones to hide
                HashSet excludedTypes = new HashSet();
                int size = types.size();
                int i = 0;
                int index = 0;
                while (index < size) {
                    Object item = types.get(index);
                    index++;
                    int next = i + 1;
                    // i would go negative only after counting past Integer.MAX_VALUE items, and
                    // that throws instead of reading a wrong position.
                    if (i < 0) {
                        AppUtils.throwIndexOverflow();
                        throw null;
                    }
                    Notification.Type type = (Notification.Type) item;
                    // Position i of the list view is taken as types[i]. A position missing from
                    // the sparse array reads as unchecked.
                    if (!checkedItemPositions.get(i, false)) {
                        excludedTypes.add(item);
                    }
                    i = next;
                }
                // The popup closes before the account check, so it closes even when there is no
                // current account.
                popupWindow.dismiss();
                NotificationsViewModel2 notificationsViewModel2 = actionSink.getViewModel();
                notificationsViewModel2.getClass();
                Account account = notificationsViewModel2.getCurrentAccount();
                if (account != null) {
                    Account currentAccount = notificationsViewModel2.getCurrentAccount();
                    // With no current account, null goes to the parser.
                    HashSet previousTypes = NotificationTypeJson.parseNotificationTypes(currentAccount != null ? currentAccount.notificationTypes : null);
                    // Keep stored types that this version does not know about
                    ArrayList unknownTypes = new ArrayList();
                    for (Object item : previousTypes) {
                        Notification.Type type = (Notification.Type) item;
                        Notification.Type.Companion.getClass();
                        if (!Notification.Type.asList.contains(type)) {
                            unknownTypes.add(item);
                        }
                    }
                    // Result is the types unchecked now plus stored types outside
                    // Notification.Type.asList. For example, stored {A, X} with X unknown and only
                    // B unchecked gives {B, X}.
                    LinkedHashSet updatedTypes = SetUtils.union(excludedTypes, unknownTypes);
                    // When the set is unchanged, nothing is saved, posted or refiltered.
                    if (!updatedTypes.equals(previousTypes)) {
                        // Sorting with UsageComparator kind 0 makes the JSON order independent of
                        // the set's iteration order.
                        account.notificationTypes = NotificationTypeJson.toJson(CollectionUtils.toList(CollectionUtils.sortedWith(updatedTypes, new UsageComparator((byte) 0))));
                        // The account is saved first, then NotificationsChangedEvent is posted
                        // with its id, and only then does the view model apply the filter.
                        notificationsViewModel2.accountManager.saveAccount(account);
                        ((ActionBus) notificationsViewModel2.eventHub).getClass();
                        ActionBus.BUS.post(new NotificationsChangedEvent(account.id, false));
                        notificationsViewModel2.applyFilterChanges();
                    }
                }
                return;
            }
            case 5: {
                TrackSelectionAdapter trackSelectionAdapter = (TrackSelectionAdapter) first;
                PlayerControl playerControl = (PlayerControl) second;
                TrackGroupRef trackGroup = (TrackGroupRef) third;
                LayoutRequest layoutRequest = (LayoutRequest) fourth;
                PlayerControlImpl player = (PlayerControlImpl) playerControl;
                // Unless the player reports command 29 available, nothing changes and the dialog
                // stays open.
                if (player.isCommandAvailable(29)) {
                    Spec spec = (Spec) player.getSpec();
                    spec.getClass();
                    // The new spec copies the current one, adds an entry for this track group with
                    // the chosen track index, and clears the disabled flag for
                    // layoutRequest.item.track.index.
                    SpecBuilder specBuilder = new SpecBuilder(spec);
                    specBuilder.add(new SpecEntry(trackGroup, ImmutableList.of(layoutRequest.trackIndex)));
                    specBuilder.setDisabled(layoutRequest.item.track.index, false);
                    player.setSpec(specBuilder.build());
                    String label = layoutRequest.label;
                    // Only adapter type 0 records the label, in slot 1 of the activity's tags
                    // array. Other types just apply the spec and close.
                    switch (trackSelectionAdapter.type) {
                        case 0:
                            ((String[]) trackSelectionAdapter.activity.viewBinding.tags)[1] = label;
                            break;
                        default:
                            break;
                    }
                    trackSelectionAdapter.fragment.dialog.dismiss();
                }
                return;
            }
            default: {
                ComposeFragment composeFragment = (ComposeFragment) first;
                String text = (String) second;
                Boolean flag = (Boolean) third;
                String extra = (String) fourth;
                FragmentCompanion companion = ComposeFragment.COMPANION;
                // Whether DEFAULT_POST_LANGUAGE is enabled is read at click time and passed, with
                // the text, flag and extra, into ComposeCoroutine. That coroutine is launched on
                // the fragment's preference store value.
                boolean useDefaultLanguage = composeFragment.settings.isEnabled(Capability.DEFAULT_POST_LANGUAGE);
                CoroutineLauncher.launch((PreferenceStore) composeFragment.preferenceStore.getValue(), null, null, new ComposeCoroutine(composeFragment, text, flag, extra, useDefaultLanguage, null), 3);
                return;
            }
        }
    }
}
