/*
 * Keeps a running total for an AccountSource owner, plus whether any positive amount was ever
 * added.
 */
package unnamed;

import com.fenbevex.tusky.entity.AccountSource;

public final class ChangeCounter {
    public boolean frozen;
    public AccountSource owner;
    public int pendingCount;
    public boolean hasChanges = false;
    public int total = 0;

    public ChangeCounter(AccountSource owner) {
        this.owner = owner;
    }

    public final void add(int i) {
        // A zero or negative amount leaves hasChanges as it was, and once true it stays true.
        this.hasChanges = (i > 0) | this.hasChanges;
        this.total += i;
    }
}
