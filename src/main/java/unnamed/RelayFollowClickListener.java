package unnamed;

import android.view.View;

/**
 * Row clicks, told apart by kind. Kind 2: the relay dialog's follow button. Kind 7 (ListsForAccountAdapter): a tap on a list the account is
 * known to be in or out of hands the adapter's row action (its scope) the list's id and whether the
 * account is to be in it, the opposite of what the row showed when it was bound.
 */
public final class RelayFollowClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public RelayFollowClickListener(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // The moderation pane's chip removal: a tag, or a role (ModerationRowAction's kind 5).
                ModerationListAdapter adapter = (ModerationListAdapter) this.first;
                TagActionHolder holder = (TagActionHolder) this.second;
                AccountChip chip = (AccountChip) this.third;
                ModerationFragment fragment = (ModerationFragment) adapter.owner;
                if (holder.kind.equals("tags")) {
                    fragment.removeTag(chip.id);
                } else {
                    AccountRoles roles = fragment.getViewModel().getReadOnlyState().getValue().roles;
                    if (roles != null && roles.assigned != null) {
                        for (Object role : roles.assigned) {
                            if (((ServerRole) role).id.equals(chip.id)) {
                                new ModerationRowAction(fragment, role, (byte) 5).get();
                            }
                        }
                    }
                }
                return;
            }
            case 7: {
                Boolean included = (Boolean) this.first;
                ListsForAccountAdapter adapter = (ListsForAccountAdapter) this.second;
                ListForAccount item = (ListForAccount) this.third;
                if (included != null) {
                    adapter.scope.combine(item.list.getId(), !included);
                }
                return;
            }
            case 2: {
                // The relay dialog's follow button: the address typed is followed and the dialog closes.
                RelayDialogBinding binding = (RelayDialogBinding) this.first;
                com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity activity =
                        (com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity) this.second;
                android.content.DialogInterface dialog = (android.content.DialogInterface) this.third;
                CharSequence text = ((android.widget.TextView) binding.firstChild).getText();
                activity.getViewModel().add(text != null ? text.toString() : "");
                dialog.dismiss();
                return;
            }
            case 4: {
                // A status' reaction (ChatReactionAdapter's reaction mode): given if the asker had not, else taken back.
                ListenerSink listener = (ListenerSink) this.first;
                EmojiReaction reaction = (EmojiReaction) this.second;
                if (listener != null) {
                    listener.onReactionClick((String) this.third, reaction.getName(), !reaction.isMe());
                }
                return;
            }
            default:
                throw new IllegalStateException("RelayFollowClickListener kind " + this.kind + " is not written yet");
        }
    }
}
