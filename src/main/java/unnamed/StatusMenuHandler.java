/*
 * Serves two callbacks for status lists from one class: chip changes in the reactions dialog
 * filter the shown reactions, and popup menu clicks on a status run the chosen action. The five
 * Object fields hold different types depending on which callback an instance serves, and each
 * method casts them, so the constructor arguments must match that role or a ClassCastException
 * follows. Menu clicks try the IPFS items first, then moderation items when an EntryFileStore is
 * given, then the general status items.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.chip.ChipGroup;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class StatusMenuHandler implements MenuActionListener, ChipSelectionListener2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Arguments are stored in order. For chip changes they are the header binding, dialog,
     * chip-id-to-filter map, adapter and reaction list; for menu clicks they are the holder,
     * status, instance info, file store (may be null) and row controller.
     */
    public StatusMenuHandler(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override
    public void onChipsChanged(ChipGroup chipGroup, ArrayList arrayList) {
        ListHeaderBinding binding = (ListHeaderBinding) this.first;
        StatusReactionsDialog statusReactionsDialog = (StatusReactionsDialog) this.second;
        LinkedHashMap map = (LinkedHashMap) this.third;

        ReactionsAdapter ownerState = (ReactionsAdapter) this.fourth;

        ArrayList reactions = (ArrayList) this.fifth;
        // Only the first checked chip id is used; an empty selection leaves the filter and the
        // list untouched.
        Integer num = (Integer) CollectionUtils.firstOrNull(arrayList);
        if (num != null) {
            int checkedId = num.intValue();
            // Fixing the minimum height at the current height keeps the header root from shrinking
            // while a shorter filtered list is submitted.
            binding.root.setMinimumHeight(binding.root.getHeight());

            // A chip id missing from the map sets the filter to null.
            statusReactionsDialog.filter = (String) map.get(Integer.valueOf(checkedId));
            StatusReactionsDialog.submitReactions(ownerState, statusReactionsDialog, reactions);
            // Scrolls back to the top so the new filter's results start from the first item.
            binding.list.scrollToPosition(0);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        TranslatorHolder holder = (TranslatorHolder) this.first;
        Status status = (Status) this.second;
        InstanceInfo2 instanceInfo = (InstanceInfo2) this.third;
        EntryFileStore fileStore = (EntryFileStore) this.fourth;
        StatusRowController controller = (StatusRowController) this.fifth;
        // The getClass calls throw NullPointerException at once if the menu item, holder, status
        // or services are null.
        menuItem.getClass();
        holder.getClass();
        FailureSkip failureSkip = FailureSkip.INSTANCE;
        int itemId = menuItem.getItemId();
        Fragment fragment = holder.fragment;
        ApiService apiService = (ApiService) holder.apiLazy.getValue();
        EventHub actionBusHolder = (EventHub) holder.actionBusLazy.getValue();
        status.getClass();
        apiService.getClass();
        actionBusHolder.getClass();
        Context context = fragment.requireContext();
        // The IPFS link is built from the instance's gateway and the actionable status's CID and
        // may be null; if so, the open and copy items do nothing but the click still counts as
        // handled.
        String uri = IpfsMenuHelper.buildIpfsUri(instanceInfo.ipfsGatewayUrl, status.getActionableStatus().getIpfsCid());
        if (itemId == R.id.status_save_to_ipfs) {
            String statusId = status.getId();
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(fragment.requireContext());
            alertDialogBuilder.setMessage(R.string.dialog_save_to_ipfs);
            // Saving to IPFS asks for confirmation first; the positive button's listener gets the
            // fragment, status id, API service and event hub.
            alertDialogBuilder.setPositiveButton(R.string.action_save_to_ipfs, new ReportDialogClickListener(fragment, statusId, apiService, actionBusHolder, (byte) 2)).setNegativeButton(android.R.string.cancel, null).show();
        } else if (itemId == R.id.status_open_ipfs_link) {
            if (uri != null) {
                LinkHelper.openInBrowser(context, Uri.parse(uri));
            }
        } else if (itemId == R.id.status_copy_ipfs_link) {
            if (uri != null) {
                Object systemService = context.getSystemService("clipboard");
                systemService.getClass();
                ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText(null, uri));
            }
        } else {
            // Moderation items are tried only when a file store is present; if none of them
            // handles the id, control falls through to the general items below.
            if (fileStore != null) {
                FragmentMessenger messengerController = (FragmentMessenger) holder.messengerLazy.getValue();
                Fragment fragment2 = holder.fragment;
                AccountProvider provider = new AccountProvider(controller, (byte) 5);
                messengerController.getClass();
                boolean handled = false;
                Context context2 = fragment2.getContext();
                // With no context, moderation is skipped and handled stays false.
                if (context2 != null) {
                    if (itemId == R.id.status_admin_moderate_author) {

                        // pendingEntries is cast to Account, and its id, the accounts section and
                        // the author's account id make up the admin screen intent.
                        Intent intent = BadgeFactory.sectionIntent(context2, ((Account) fileStore.pendingEntries).id, AdminSection2.ACCOUNTS, status.getActionableStatus().getAccount().getId());
                        FragmentActivity activity = fragment2.getActivity();
                        // Uses the animated start when the host is a ThemedBaseActivity, and the
                        // plain fragment start otherwise.
                        ThemedBaseActivity themedBaseActivity = activity instanceof ThemedBaseActivity ? (ThemedBaseActivity) activity : null;
                        if (themedBaseActivity != null) {
                            themedBaseActivity.startActivityWithAnimation(intent);
                        } else {
                            fragment2.startActivity(intent);
                        }
                        handled = true;
                    } else {
                        AdminPostActions moderationActions = new AdminPostActions(provider, messengerController, fragment2, fileStore);
                        boolean sensitive = status.getActionableStatus().isSensitive();
                        PostModerationOptions moderationOptions = (PostModerationOptions) fileStore.writer;
                        Status.Visibility visibility = status.getActionableStatus().getVisibility();
                        // The moderation menu gets the sensitive flag, the visibility and the
                        // options held in the store's writer field, and returns whether it handled
                        // the item.
                        handled = StatusModerationMenu.handleModerationClick(context2, itemId, status, sensitive, moderationOptions, moderationActions, visibility);
                    }
                }
                if (handled) {
                    return true;
                }
            }
            Context context3 = holder.fragment.requireContext();
            Status concreteStatus = status.getActionableStatus();
            String url = concreteStatus.getUrl();
            // The shared link prefers the status url and falls back to its uri, so a status whose
            // url is null uses getUri().
            String uri2 = url == null ? concreteStatus.getUri() : url;
            Account3 account = concreteStatus.getAccount();
            if (itemId == R.id.status_see_reactions) {
                AccountManager accountManager = (AccountManager) holder.accountLazy.getValue();
                Account account2 = accountManager.activeAccount;
                // Without an active account the reactions dialog is not shown, yet the click still
                // returns true.
                if (account2 != null) {
                    long id = account2.id;
                    String id2 = concreteStatus.getId();
                    id2.getClass();
                    StatusReactionsDialog statusReactionsDialog = new StatusReactionsDialog();
                    Bundle bundle = new Bundle();
                    // The dialog gets the active account id under "owner" and the actionable
                    // status id under "post" as its arguments.
                    bundle.putLong("owner", id);
                    bundle.putString("post", id2);
                    statusReactionsDialog.setArguments(bundle);
                    statusReactionsDialog.show(holder.fragment.getParentFragmentManager(), "status_reactions");
                }
            } else if (itemId == R.id.status_translate) {
                // In-app translation and showing the original are left to the row controller.
                controller.translate();
            } else if (itemId == R.id.status_show_original) {
                controller.showOriginal();
            } else {
                if (itemId == R.id.status_translate_with_app) {
                    Status contentToTranslate = status.getActionableStatus();
                    String cwt = contentToTranslate.getSpoilerText();
                    // Blank spoiler text, empty trimmed content and an empty joined poll are each
                    // turned into null so they drop out of the combined text.
                    if (StringUtils2.isBlank(cwt)) {
                        cwt = null;
                    }
                    String tls = StringUtils2.trim(contentToTranslate.getContent().toString()).toString();
                    String content = tls.length() > 0 ? tls : null;
                    Poll pollData = contentToTranslate.getPoll();
                    String poll = null;
                    if (pollData != null) {
                        List options = pollData.getOptions();
                        if (options != null) {
                            // Poll options are joined one per line.
                            String pollString = CollectionUtils.joinToString(options, "\n", null, null, new StoreQueryAction((byte) 27), 30);
                            String poll2 = pollString;
                            poll = pollString.length() > 0 ? poll2 : null;
                        }
                    }
                    // The non-null parts are joined with a blank line between them: spoiler "CW"
                    // and content "Hello" with no poll give "CW\n\nHello".
                    ArrayList shareIntents = ActivityUtils.findTextProcessors(context3,
                            CollectionUtils.joinToString(ArrayUtils.filterNotNull(new String[]{cwt, content, poll}), "\n\n", null, null, null, 62));
                    if (shareIntents.isEmpty()) {
                        Toast.makeText(context3, R.string.translation_no_app, 0).show();
                    } else {
                        // Only the first text-processing app found is offered, wrapped in a
                        // chooser; finding none, or a failed start, shows the no-app toast, and
                        // duration 0 is a short toast.
                        Intent chosenIntent = (Intent) CollectionUtils.first(shareIntents);
                        String title = context3.getString(R.string.translation_chooser_title);
                        Intent extraIntent = Intent.createChooser(chosenIntent, title);
                        try {
                            context3.startActivity(extraIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context3, R.string.translation_no_app, 0).show();
                        }
                    }
                } else if (itemId == R.id.status_delete_from_group) {
                    Fragment fragment3 = holder.fragment;
                    String statusId2 = status.getId();
                    MaterialAlertDialogBuilder alertDialogBuilder2 = new MaterialAlertDialogBuilder(fragment3.requireContext());
                    alertDialogBuilder2.setMessage(R.string.dialog_delete_from_group_warning);
                    // Waits on StatusDeleteConfirmListener (left out).
                    // alertDialogBuilder2.setPositiveButton(R.string.action_delete, new StatusDeleteConfirmListener(fragment3, statusId2)).setNegativeButton(android.R.string.cancel, null).show();
                } else if (itemId == R.id.status_share_content) {
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    // Shares "username - content" as the text and the link as the subject.
                    intent2.putExtra("android.intent.extra.TEXT", account.getUsername() + " - " + concreteStatus.getContent());
                    intent2.putExtra("android.intent.extra.SUBJECT", uri2);
                    intent2.setType("text/plain");
                    CharSequence text2 = context3.getText(R.string.send_status_content_to);
                    text2.getClass();
                    Intent shareIntent = Intent.createChooser(intent2, text2);
                    holder.fragment.startActivity(shareIntent);
                } else if (itemId == R.id.status_share_link) {
                    Intent intent3 = new Intent("android.intent.action.SEND");
                    // The link alone is shared as plain text.
                    intent3.putExtra("android.intent.extra.TEXT", uri2);
                    intent3.setType("text/plain");
                    CharSequence text3 = context3.getText(R.string.send_status_link_to);
                    text3.getClass();
                    Intent shareIntent2 = Intent.createChooser(intent3, text3);
                    holder.fragment.startActivity(shareIntent2);
                } else if (itemId == R.id.status_copy_link) {
                    Object systemService2 = context3.getSystemService("clipboard");
                    systemService2.getClass();
                    ((ClipboardManager) systemService2).setPrimaryClip(ClipData.newPlainText(null, uri2));
                } else if (itemId == R.id.status_open_in_web) {
                    LinkHelper.openInBrowser(context3, Uri.parse(uri2));
                } else if (itemId == R.id.status_open_as) {
                    // The menu item's title labels the account chooser, whose callback gets the
                    // holder and the link.
                    CharSequence title2 = menuItem.getTitle();
                    ((ThemedBaseActivity) holder.fragment.requireActivity()).showAccountChooser(title2, false, new FilterEditRequest((byte) 29, holder, uri2, false));
                } else if (itemId == R.id.status_download_media) {
                    // From API 29 the media is downloaded directly; older versions first ask for
                    // WRITE_EXTERNAL_STORAGE and start the download from the permission callback.
                    if (Build.VERSION.SDK_INT >= 29) {
                        holder.downloadMedia(concreteStatus);
                    } else {
                        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                        ((ThemedBaseActivity) holder.fragment.requireActivity()).requestPermissionsCompat(perms, new MediaDownloadPermissionCallback(holder, concreteStatus));
                    }
                } else if (itemId == R.id.status_mute) {
                    String acctToMute = account.getId();
                    String userToMute = account.getUsername();
                    FragmentActivity hostActivity = holder.fragment.requireActivity();
                    Capability capability = Capability.MUTE_OPTIONS;
                    // The dialog's boolean comes from whether the instance supports the
                    // MUTE_OPTIONS capability.
                    DialogUtils.showMuteAccountDialog(hostActivity, userToMute, instanceInfo.capabilities.supports(capability), new AccountMuteHandler(holder, acctToMute));
                } else if (itemId == R.id.status_block) {
                    String acctToBlock = account.getId();
                    Object[] fmtArgs = {account.getUsername()};
                    Fragment fragment4 = holder.fragment;
                    MaterialAlertDialogBuilder alertDialogBuilder3 = new MaterialAlertDialogBuilder(fragment4.requireContext());
                    // Blocking asks for confirmation with the author's username in the warning,
                    // and only OK runs AccountBlockConfirmListener.
                    String message = fragment4.getString(R.string.dialog_block_warning, fmtArgs);
                    alertDialogBuilder3.setMessage(message);
                    alertDialogBuilder3.setPositiveButton(android.R.string.ok, new AccountBlockConfirmListener(holder, acctToBlock)).setNegativeButton(android.R.string.cancel, null).show();
                } else if (itemId == R.id.status_report) {
                    Fragment fragment5 = holder.fragment;
                    String accountId = account.getId();
                    String accountUsername = account.getUsername();
                    String statusId3 = status.getId();
                    // The report screen gets the author's id and username plus the id of the
                    // status the menu was opened on.
                    Intent intent4 = FutureResults.reportIntent(context3, accountId, accountUsername, statusId3);
                    fragment5.startActivity(intent4);
                } else if (itemId == R.id.status_mute_conversation) {
                    // The four conversation actions share one coroutine class, told apart by the
                    // byte argument, and each passes its own failure message to launchAction.
                    holder.launchAction(R.string.action_failed_mute_conversation, failureSkip, new StatusActionCoroutine2(holder, status, null, (byte) 0));
                } else if (itemId == R.id.status_unmute_conversation) {
                    holder.launchAction(R.string.action_failed_unmute_conversation, failureSkip, new StatusActionCoroutine2(holder, status, null, (byte) 1));
                } else if (itemId == R.id.status_follow_conversation) {
                    holder.launchAction(R.string.action_failed_follow_conversation, failureSkip, new StatusActionCoroutine2(holder, status, null, (byte) 2));
                } else if (itemId == R.id.status_unfollow_conversation) {
                    holder.launchAction(R.string.action_failed_unfollow_conversation, failureSkip, new StatusActionCoroutine2(holder, status, null, (byte) 3));
                } else if (itemId == R.id.status_unreblog_private) {
                    // The private unreblog item passes false and the private reblog item passes
                    // true.
                    controller.reblog(false);
                } else if (itemId == R.id.status_reblog_private) {
                    controller.reblog(true);
                } else if (itemId == R.id.status_delete) {
                    controller.delete();
                } else if (itemId == R.id.discovery_edit_history) {
                    Fragment fragment6 = holder.fragment;
                    // Edit history opens a timeline of kind EDIT_HISTORY for the status id.
                    Intent intent5 = FlagType.newIntent(context3, TimelineKind2.EDIT_HISTORY, status.getId());
                    fragment6.startActivity(intent5);
                } else if (itemId != R.id.status_edit) {
                    if (itemId == R.id.pin) {
                        // Pinning toggles: a null or false isPinned pins and true unpins, and the
                        // failure message matches that direction.
                        boolean willPin = !Boolean.TRUE.equals(concreteStatus.isPinned());
                        int stringResource = willPin ? R.string.action_failed_pin : R.string.action_failed_unpin;
                        holder.launchAction(stringResource, failureSkip, new PinStatusCoroutine((byte) 8, null, holder, status, willPin));
                    } else {
                        // Unknown ids return false so the menu can pass them on; every other path
                        // returns true, including paths that end up doing nothing.
                        return false;
                    }
                } else {
                    CoroutineLauncher.launch(Utils.getOrStartSharedFlow(holder.fragment), null, null, new UpdateCheckTask((byte) 14, null, holder, status), 3);
                }
            }
        }
        return true;
    }
}
