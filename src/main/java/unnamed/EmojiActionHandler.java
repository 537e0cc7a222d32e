/*
 * Callback for the emoji picker that performs one of four actions on an emoji, chosen by the
 * action byte given to the constructor. Action 0 toggles a custom emoji's favorite state, 1
 * reports whether a custom emoji can be inserted, 2 inserts a picked custom emoji through the
 * parent EmojiPickerDialog, and any other value toggles a Unicode favorite. All of them work
 * through the owning EmojiPickerFragment, its preferences and its emoji server; action 1 returns a
 * Boolean, the rest UnitObject.instance.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import social.ree.chudsky.R;

public final class EmojiActionHandler implements fz2 {
    public final EmojiPickerFragment owner;
    /**
     * Selects the branch in a; values other than 0, 1 and 2 fall to the Unicode case, whose input
     * must be a String.
     */
    public final byte action;

    public EmojiActionHandler(EmojiPickerFragment owner, byte action) {
        this.action = action;

        this.owner = owner;
    }

    @Override
    public final Object a(Object input) {
        final var owner = this.owner;
        switch (action) {
            case 0: {
                CustomEmoji2 emoji = (CustomEmoji2) input;
                emoji.getClass(); // for safety
                {
                    final var favorites = owner.getFavorites();
                    // Gathers the favorites that isSameAccount pairs with the tapped emoji; an
                    // empty list means it is not yet a favorite.
                    List<CustomEmoji2> destination = new ArrayList<>();

                    for (var element : favorites) {
                        if (owner.getViewModel().isSameAccount(emoji, (CustomEmoji2) element)) destination.add((CustomEmoji2) element);
                    }

                    final var existing = destination;
                    if (destination.isEmpty()) {
                        // Nothing matched, so toggling adds the emoji as a new favorite.
                        EmojiPreferences.INSTANCE.toggleCustomFavorite(owner.getPreferences(), emoji, owner.getEmojiServer());
                    } else {
                        for (var element2 : existing) {
                            boolean match;
                            // The favorites are fetched again for every matched entry instead of
                            // reusing the first list.
                            final var favorites3 = owner.getFavorites();
                            if (favorites3.isEmpty())
                                match = false;
                            else {

                                match = false;
                                for (var element : favorites3) {
                                    if (EmojiPreferences.sharesAlias((CustomEmoji2) element, element2)) {
                                        match = true;
                                        break;
                                    }
                                }


                            }
                            // Only matched entries that some current favorite sharesAlias with are
                            // toggled; with two such entries both are toggled.
                            if (match) {
                                EmojiPreferences.INSTANCE.toggleCustomFavorite(owner.getPreferences(), element2, owner.getEmojiServer());
                            }
                        }
                    }
                    owner.updateAdapters();
                    // The toast reflects the earlier state: an empty match list means added,
                    // otherwise removed.
                    final var wasNoFavorite = existing.isEmpty();
                    int stringRes = wasNoFavorite ? R.string.emoji_favorite_added : R.string.emoji_favorite_removed;
                    Toast.makeText(owner.requireContext(), stringRes, Toast.LENGTH_SHORT).show();
                }
                return UnitObject.instance;
            }

            case 1: {
                CustomEmoji2 emoji2 = (CustomEmoji2) input;
                emoji2.getClass(); // for safety
                boolean insertable = true;
                // A federated picker or a shortcode starting with '@' needs a shortcode from the
                // parent dialog; without a dialog, or with a null shortcode from it, the emoji is
                // reported as not insertable.
                if (owner.isFederated() || StringUtils2.startsWithChar(emoji2.getShortcode(), '@')) {
                    final var dialog = owner.getParentFragment() instanceof EmojiPickerDialog ?
                            (EmojiPickerDialog) owner.getParentFragment() :
                            null;
                    if ((dialog != null ? dialog.getInsertableShortcode(emoji2) : null) == null) {
                        insertable = false;
                    }
                }
                return insertable;
            }

            case 2: {
                CustomEmoji2 emoji3 = (CustomEmoji2) input;
                emoji3.getClass(); // for safety

                final var dialog = owner.getParentFragment() instanceof EmojiPickerDialog ?
                        (EmojiPickerDialog) owner.getParentFragment()
                        :
                        null;

                // With no EmojiPickerDialog parent, or an emoji the moderation store blocks, the
                // pick does nothing.
                if (dialog != null) {
                    final var instance = InstanceStore.Companion.getEmojiModeration(owner.requireContext());

                    if (!instance.isBlocked(emoji3)) {
                        final var federated = owner.isFederated() || StringUtils2.startsWithChar(emoji3.getShortcode(), '@');
                        final var shortcode = federated ? dialog.getInsertableShortcode(emoji3) : emoji3.getShortcode();

                        // No usable shortcode: a long toast explains, worded by whether the dialog
                        // is composing, and nothing is recorded as recent.
                        if (shortcode == null) {
                            Toast.makeText(owner.requireContext(), dialog.isComposing() ? R.string.emoji_federated_post_unavailable : R.string.emoji_federated_unavailable, Toast.LENGTH_LONG).show();
                        } else {
                            EmojiPreferences.INSTANCE.addCustomRecent(owner.getPreferences(), emoji3, owner.getEmojiServer());

                            if (federated) {
                                final var insertableShortcode = dialog.getInsertableShortcode(emoji3);

                                if (insertableShortcode != null) {
                                    final var account = dialog.currentEmoji;

                                    // resultSent is set before the result is posted, so a second
                                    // pick with the same dialog sends nothing; a null currentEmoji
                                    // also skips the result.
                                    if (account != null && !dialog.resultSent) {
                                        dialog.resultSent = true;
                                        final var resultDispatcher = dialog.getParentFragmentManager();
                                        final var result = new Bundle();
                                        // The posted emoji is a copy carrying the insertable
                                        // shortcode, sent with the owner's id and the dialog's
                                        // status_id argument, or null when the dialog has no
                                        // arguments.
                                        result.putParcelable("federated_emoji", CustomEmoji2.copy(emoji3, insertableShortcode, null, null, 29));
                                        result.putLong("owner_id", account.id);
                                        final BaseBundle arguments = dialog.getArguments();
                                        result.putString("status_id", arguments != null ? arguments.getString("status_id") : null);
                                        resultDispatcher.setFragmentResult("emoji_dialog_result", result);

                                        dialog.dismiss();
                                    }
                                }
                            } else {
                                // Local emoji go back through sendResult with their own shortcode.
                                dialog.sendResult(shortcode, true);
                            }
                        }
                    }
                }
                return UnitObject.instance;
            }

            default: {
                String emoji4 = (String) input;
                emoji4.getClass(); // for safety

                // The input here is the Unicode emoji itself, toggled in the favorites held by the
                // fragment's preferences.
                EmojiPreferences.INSTANCE.toggleUnicodeFavorite(owner.getPreferences(), emoji4);

                return UnitObject.instance;
            }
        }
    }
}
