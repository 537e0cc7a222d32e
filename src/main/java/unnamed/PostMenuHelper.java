package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.fenbevex.tusky.entity.Status;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import kotlin.Unit;
import social.ree.chudsky.R;

/**
 * The moderation menu of a post in the admin post lists (the first commit's
 * StatusModerationMenu.showModerationMenu, whose file waits on PostDetailFragment2, UsernameFormatter
 * and ModerationMenuClickListener): delete (confirmed), mark or unmark sensitive (a post with
 * media) and change visibility (among the other visibilities offered), as the options allow; the
 * open-in-browser and copy-link items wait with that file.
 */
public final class PostMenuHelper {
    private PostMenuHelper() {
    }

    public static void show(Context context, View view, AdminPostItem item, PostModerationOptions options, StatusActionCallback callback) {
        Status status = item.status;
        PopupMenu popupMenu = new PopupMenu(context, view);
        if (!item.deleted && !item.copy) {
            if (options.features.contains(StatusMenuAction.DELETE)) {
                popupMenu.getMenu().add(0, R.id.status_admin_delete, 0, R.string.admin_moderation_post_delete_as_staff);
            }
            if (options.features.contains(StatusMenuAction.MARK_SENSITIVE) && !status.getActionableStatus().getAttachments().isEmpty()) {
                popupMenu.getMenu().add(0, R.id.status_admin_sensitive, 0,
                        item.sensitive ? R.string.admin_moderation_post_unmark_sensitive : R.string.admin_moderation_post_mark_sensitive);
            }
            if (!options.visibilitiesExcept(status, item.visibility).isEmpty()) {
                popupMenu.getMenu().add(0, R.id.status_admin_visibility, 0, R.string.admin_moderation_post_visibility);
            }
        }
        String handle = NameFormatter.format(context, status.getActionableStatus().getAccount().getUsername());
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            int id = menuItem.getItemId();
            if (id == R.id.status_admin_delete) {
                MiscHelpers.createIrreversibleDialog(context, context.getString(R.string.admin_moderation_post_delete_title),
                        context.getString(R.string.admin_moderation_post_delete_consequence, handle),
                        context.getString(R.string.admin_moderation_post_delete), null, null, () -> {
                            callback.onStatusClick(status);
                            return Unit.INSTANCE;
                        }, 48);
            } else if (id == R.id.status_admin_sensitive) {
                callback.onStatusToggle(status, !item.sensitive);
            } else if (id == R.id.status_admin_visibility) {
                List<Status.Visibility> choices = options.visibilitiesExcept(status, item.visibility);
                String[] labels = new String[choices.size()];
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = context.getString(switch (choices.get(i)) {
                        case PUBLIC -> R.string.admin_moderation_visibility_public;
                        case UNLISTED -> R.string.admin_moderation_visibility_unlisted;
                        case PRIVATE -> R.string.admin_moderation_visibility_private;
                        case DIRECT -> R.string.admin_moderation_visibility_direct;
                        default -> R.string.admin_moderation_visibility_unknown;
                    });
                }
                new MaterialAlertDialogBuilder(context)
                        .setTitle(context.getString(R.string.admin_moderation_post_visibility_title, handle))
                        .setItems(labels, (dialog, which) -> callback.onVisibilityChanged(status, choices.get(which)))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
            return true;
        });
        if (popupMenu.getMenu().size() == 0) {
            popupMenu.getMenu().add(0, 0, 0, R.string.admin_moderation_post_nothing).setEnabled(false);
        }
        popupMenu.show();
    }
}
