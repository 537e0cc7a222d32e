/*
 * One page of Pleroma admin user results as filled by Gson, holding the users, a total count and
 * the page size, each possibly null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class PleromaUsers {
    private final List<PleromaAdminUser> users = null;
    private final Integer count = null;
    /**
     * Filled from the page_size JSON key, and stays null when the key is absent.
     */
    @SerializedName("page_size")
    private final Integer pageSize = null;

    public final Integer getCount() {
        return this.count;
    }

    public final List<PleromaAdminUser> getUsers() {
        return this.users;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PleromaUsers)) {
            return false;
        }
        PleromaUsers pleromaUsers = (PleromaUsers) obj;
        // All three fields must match for two pages to be equal, with nulls compared safely.
        return DrawerUtils.equalsNullSafe(this.users, pleromaUsers.users) && DrawerUtils.equalsNullSafe(this.count, pleromaUsers.count) && DrawerUtils.equalsNullSafe(this.pageSize, pleromaUsers.pageSize);
    }

    public final int hashCode() {
        List<PleromaAdminUser> list = this.users;
        // Combines the fields as (users * 31 + count) * 31 + pageSize, with each null counted as
        // 0, so a page with every field null hashes to 0.
        int hashCode = (list == null ? 0 : list.hashCode()) * 31;
        Integer num = this.count;
        int hashCode2 = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.pageSize;
        return hashCode2 + (num2 != null ? num2.hashCode() : 0);
    }

    public final String toString() {
        List<PleromaAdminUser> list = this.users;
        Integer num = this.count;
        Integer num2 = this.pageSize;
        return "PleromaUsers(users=" + list + ", count=" + num + ", pageSize=" + num2 + ")";
    }
}
