/*
 * Builds and handles the staff moderation popup for a status. showModerationMenu fills a PopupMenu
 * through addModerationItems plus open-in-web and copy-link entries, then sets a
 * ModerationMenuClickListener built from the same status, item, options and callback.
 * handleModerationClick turns one of the three R.id.status_admin_* ids that addModerationItems
 * uses into an action: a confirmation dialog for deletion, a direct sensitivity toggle, or a
 * single-choice visibility dialog. Each action ends in a StatusActionCallback call.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Unit;

public abstract class StatusModerationMenu {
    /**
     * Adds up to three items, all in group 0 with order 0. Delete needs DELETE in features. The
     * sensitivity toggle needs MARK_SENSITIVE and attachments on the actionable status, and z (the
     * current sensitive state) picks the unmark label when true. Visibility is added whenever
     * visibilitiesExcept offers another visibility, with no feature check.
     */
    public static final void addModerationItems(
            Menu menu,
            PostModerationOptions postModerationOptions,
            Status status,
            boolean z
    ) {
        postModerationOptions.getClass();
        status.getClass();
        Set<StatusMenuAction> features = postModerationOptions.features;
        if (features.contains(StatusMenuAction.DELETE)) {
            menu.add(0, R.id.status_admin_delete, 0, R.string.admin_moderation_post_delete_as_staff);
        }
        if (features.contains(StatusMenuAction.MARK_SENSITIVE) && !status.getActionableStatus().getAttachments().isEmpty()) {
            menu.add(
                    0,
                    R.id.status_admin_sensitive,
                    0,
                    z ? R.string.admin_moderation_post_unmark_sensitive : R.string.admin_moderation_post_mark_sensitive
            );
        }
        if (!postModerationOptions.visibilitiesExcept(
                status,
                status.getActionableStatus().getVisibility()
        ).isEmpty()) {
            menu.add(0, R.id.status_admin_visibility, 0, R.string.admin_moderation_post_visibility);
        }
    }

    /**
     * Returns true after acting on one of the three moderation ids, and false without doing
     * anything for any other id. visibility is the current visibility, which the dialog starts
     * from and compares against.
     */
    public static final boolean handleModerationClick(
            Context context,
            int i,
            Status status,
            boolean z,
            PostModerationOptions postModerationOptions,
            StatusActionCallback statusActionCallback,
            Status.Visibility visibility
    ) {
        String title;
        status.getClass();
        postModerationOptions.getClass();
        statusActionCallback.getClass();
        visibility.getClass();
        if (i != R.id.status_admin_delete) {
            if (i != R.id.status_admin_sensitive) {
                if (i != R.id.status_admin_visibility) {
                    return false;
                }
                // The offered targets exclude the current visibility, which is put back at the
                // front below.
                final List<Status.Visibility> visibilities = postModerationOptions.visibilitiesExcept(
                        status,
                        visibility
                );
                // PostDetailFragment2 kind 16 (no file), written out: the chosen visibility goes to
                // the callback.
                Consumer<Status.Visibility> postDetailFragment2 = chosen -> statusActionCallback.onVisibilityChanged(
                        status,
                        chosen
                );
                // the current visibility is always offered, as the first choice if it was missing
                List options = !visibilities.contains(visibility)
                        ? CollectionUtils.plus(
                                AppUtils.singletonList(visibility),
                                visibilities
                        )
                        : visibilities;
                // This holder is shared by the selection listener and the positive button: it
                // starts at the current visibility's index and is overwritten on each pick, so the
                // button reads the latest choice. For example, current PUBLIC with visibilities
                // [UNLISTED, PRIVATE] gives options [PUBLIC, UNLISTED, PRIVATE] and a start index
                // of 0.
                IntHolder intHolder = new IntHolder();
                intHolder.value = options.indexOf(visibility);
                // Labels line up index for index with options, and the dialog's which argument
                // relies on that.
                ArrayList labels = new ArrayList(CollectionUtils2.collectionSizeOrDefault(options, 10));
                Iterator it = options.iterator();
                while (true) {
                    String string;
                    if (!it.hasNext()) {
                        break;
                    }
                    Status.Visibility option = (Status.Visibility) it.next();
                    option.getClass();
                    switch (option) {
                        case PUBLIC -> string = context.getString(R.string.admin_moderation_visibility_public);
                        case UNLISTED -> string = context.getString(R.string.admin_moderation_visibility_unlisted);
                        case PRIVATE -> string = context.getString(R.string.admin_moderation_visibility_private);
                        case DIRECT -> string = context.getString(R.string.admin_moderation_visibility_direct);
                        case LOCAL -> string = context.getString(R.string.admin_moderation_visibility_local);
                        case LIST -> string = context.getString(R.string.admin_moderation_visibility_list);
                        case CONVERSATION -> string = context.getString(R.string.admin_moderation_visibility_conversation);
                        case SUBSCRIBERS -> string = context.getString(R.string.admin_moderation_visibility_subscribers);
                        case GROUP -> string = context.getString(R.string.admin_moderation_visibility_group);
                        case UNKNOWN -> string = context.getString(R.string.admin_moderation_visibility_unknown);
                        // An unmatched value goes to TypeDispatcher.throwUnsupported, and the
                        // click is reported as not handled.
                        default -> {
                            TypeDispatcher.throwUnsupported();
                            return false;
                        }
                    }
                    labels.add(string);
                }
                String[] labelArray = (String[]) labels.toArray(new String[0]);
                Set entries = UsernameFormatter.entries;
                // The dialog title embeds the author's formatted username, passed through
                // AppHelpers.insertZeroWidthBreaks.
                String username = UsernameFormatter.format(context, status.getActionableStatus().getAccount().getUsername());
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context).setTitle(AppHelpers.insertZeroWidthBreaks(context.getString(R.string.admin_moderation_post_visibility_title, username))).setSingleChoiceItems((CharSequence[]) labelArray, intHolder.value, (dialog, which) -> {
                    // DialogActionListener kind 9 (left out), written out: the choice is kept, and the
                    // change enabled only for another visibility.
                    intHolder.value = which;
                    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(options.get(which) != visibility);
                }).setPositiveButton(R.string.admin_moderation_post_visibility_change, new ReportDialogClickListener(options, intHolder, chosen -> {
                    // The kept choice, if it is another visibility, is applied.
                    postDetailFragment2.accept((Status.Visibility) chosen);
                    return kotlin.Unit.INSTANCE;
                }, visibility));
                int cancelLabel = android.R.string.cancel;
                dialogBuilder.setNegativeButton(cancelLabel, null);
                // stays disabled until another visibility is picked
                dialogBuilder.show().getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            } else {
                // Flips the flag passed in as z: z = true asks the callback to set it to false.
                statusActionCallback.onStatusToggle(status, !z);
            }
        } else {
            Set entries = UsernameFormatter.entries;
            // The consequence message names the author. The callback is reached only through the
            // lambda handed to MiscHelpers.createIrreversibleDialog, never directly here.
            Object[] formatArgs = {UsernameFormatter.format(context, status.getActionableStatus().getAccount().getUsername())};
            title = context.getString(R.string.admin_moderation_post_delete_title);
            title.getClass();
            String message = context.getString(R.string.admin_moderation_post_delete_consequence, formatArgs);
            message.getClass();
            String confirmLabel = context.getString(R.string.admin_moderation_post_delete);
            confirmLabel.getClass();
            MiscHelpers.createIrreversibleDialog(
                    context,
                    title,
                    message,
                    confirmLabel,
                    null,
                    null,
                    // DeferredAction4 kind 15 (left out), written out: the deletion goes to the callback.
                    () -> {
                        statusActionCallback.onStatusClick(status);
                        return Unit.INSTANCE;
                    },
                    48
            );
        }
        return true;
    }

    /**
     * Moderation items are skipped for a deleted or copied item. The link items need a URL, or the
     * URI as fallback, and also need copy to be false, so a copied item gets neither kind. When
     * nothing was added, a single disabled placeholder keeps the popup from being empty.
     */
    public static final void showModerationMenu(
            Context context,
            View view,
            AdminPostItem adminPostItem,
            PostModerationOptions postModerationOptions,
            StatusActionCallback statusActionCallback
    ) {
        adminPostItem.getClass();
        boolean copy = adminPostItem.copy;
        postModerationOptions.getClass();
        statusActionCallback.getClass();
        PopupMenu popupMenu = new PopupMenu(context, view);
        Status status = adminPostItem.status;
        if (!adminPostItem.deleted && !copy) {
            Menu menu = popupMenu.getMenu();
            menu.getClass();
            addModerationItems(menu, postModerationOptions, status, adminPostItem.sensitive);
        }
        String url = status.getActionableStatus().getUrl();
        // Falls back to the status URI when there is no web URL; link stays null only when both
        // are missing.
        if (url == null) {
            url = status.getActionableStatus().getUri();
        }
        String link = url;
        if (link != null && !copy) {
            popupMenu.getMenu().add(0, R.id.status_open_in_web, 0, R.string.action_open_in_web);
            popupMenu.getMenu().add(0, R.id.status_copy_link, 0, R.string.action_copy_link);
        }
        // The listener receives link, which may be null when no link items were added.
        popupMenu.setOnMenuItemClickListener(new ModerationMenuClickListener(link, context, status, adminPostItem, postModerationOptions, statusActionCallback));
        if (popupMenu.getMenu().size() == 0) {
            // The placeholder uses item id 0 and is disabled, so it cannot be chosen.
            popupMenu.getMenu().add(0, 0, 0, R.string.admin_moderation_post_nothing).setEnabled(false);
        }
        popupMenu.show();
    }
}
