package unnamed;

import androidx.preference.Preference;

/**
 * A blocked row's tap on the federated emoji settings screen (EmojiRulesCollector): kind 12 takes
 * the blocked emoji back off the store's blocked ones, kind 13 the blocked server.
 */
public final class UnblockClickListener implements Preference.OnPreferenceClickListener {
    public final InstanceStore moderation;
    public final Object blocked;
    public final byte kind;

    public UnblockClickListener(InstanceStore moderation, Object blocked, byte kind) {
        this.moderation = moderation;
        this.blocked = blocked;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (this.kind == 12) {
            this.moderation.unblockEmoji((BlockedEmoji) this.blocked);
        } else {
            this.moderation.unblockHost((String) this.blocked);
        }
        return true;
    }
}
