/*
 * Holds a list of InviteToken values behind getInvites, with equality, hashing and toString driven
 * by that one list; the list may be null, and two null lists compare equal.
 */
package unnamed;

import java.util.List;

public final class PleromaInviteList {
    private final List<InviteToken> invites = null;

    public final List<InviteToken> getInvites() {
        return this.invites;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PleromaInviteList)) {
            return false;
        }
        PleromaInviteList that = (PleromaInviteList) other;
        if (DrawerUtils.equalsNullSafe(this.invites, that.invites)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        List<InviteToken> list = this.invites;
        // A null list hashes to 0, which matches equals treating two null lists as equal.
        if (list == null) {
            return 0;
        }
        return list.hashCode();
    }

    @Override
    public final String toString() {
        return ApiErrorFactory.concat("PleromaInviteList(invites=", ")", this.invites);
    }
}
