/*
 * An immutable event carrying the account's id and the mute flag, readable as fields or through
 * the two getters.
 */
package unnamed;

/** An account was muted (mute true) or unmuted. */
public final class MuteEvent implements AppEvent {
    public final String accountId;
    public final boolean mute;

    public MuteEvent(String accountId, boolean mute) {
        this.accountId = accountId;
        this.mute = mute;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final boolean isMute() {
        return this.mute;
    }
}
