/*
 * Wrapper around a list of admin user records, with value equality on that list.
 */
package unnamed;

import java.util.List;

public final class PleromaUserList {

    private final List<PleromaAdminUser> users = null;

    public final List<PleromaAdminUser> getUsers() {
        return users;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PleromaUserList)) {
            return false;
        }
        PleromaUserList that = (PleromaUserList) obj;
        if (!DrawerUtils.equalsNullSafe(users, that.users)) {
            return false;
        }
        return true;
    }

    /**
     * A null list hashes to 0; otherwise List.hashCode depends on element order, so the same users
     * in a different order give a different hash and are not equal.
     */
    @Override
    public final int hashCode() {
        List<PleromaAdminUser> list = users;
        return list == null ? 0 : list.hashCode();
    }

    @Override
    public final String toString() {
        return ApiErrorFactory.j("PleromaUserList(users=", ")", users);
    }
}
