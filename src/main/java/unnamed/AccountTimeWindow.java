/*
 * Immutable pairing of an AccountRef with a start and an end time; nothing here checks that
 * startTime comes before endTime.
 */
package unnamed;

public final class AccountTimeWindow {
    public final AccountRef account;

    public final long startTime;
    public final long endTime;

    public AccountTimeWindow(final AccountRef account, final long startTime, final long endTime) {
        this.account = account;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
