/*
 * Request body for changing a list, holding a title, a replies policy and an exclusive flag. Gson
 * writes the replies policy as "replies_policy". Equality covers all three fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class ListUpdate {
    private final String title;
    @SerializedName("replies_policy")
    private final String repliesPolicy;
    private final Boolean exclusive;

    public ListUpdate(String title, String repliesPolicy, Boolean exclusive) {
        this.title = title;
        this.repliesPolicy = repliesPolicy;
        this.exclusive = exclusive;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean equals(Object here) {
        if (this == here) return true;
        if (!(here instanceof ListUpdate)) return false;
        ListUpdate there = (ListUpdate)here;
        if (!DrawerUtils.equalsNullSafe(this.title, there.title)) return false;
        if (!DrawerUtils.equalsNullSafe(this.repliesPolicy, there.repliesPolicy)) return false;
        if (!DrawerUtils.equalsNullSafe(this.exclusive, there.exclusive)) return false;
        return true;
    }

    public final int hashCode() {
        // title is dereferenced directly, while repliesPolicy and exclusive add 0 when null.
        int hash = this.title.hashCode() * 31;
        int newhash;
        if (this.repliesPolicy == null) newhash = 0;
        else newhash = this.repliesPolicy.hashCode();
        // The hash is ((title·31 + policy)·31 + exclusive). For title "a" (hash 97) with both
        // other fields null, that is 97·31 = 3007, then 3007·31 = 93217, plus 0.
        hash = (hash+newhash) * 31;

        Boolean bool = this.exclusive;
        int hash2;
        if (bool != null) hash2 = bool.hashCode();
        else hash2 = 0;
        hash += hash2;
        return hash;
    }

    public final String toString() {
        String str1 = this.title;
        String str2 = this.repliesPolicy;
        Boolean bool = this.exclusive;

        // The result reads like ListUpdate(title=News, repliesPolicy=list, exclusive=false).
        StringBuilder sb = StringHelpers.startBuilder("ListUpdate(title=", str1, ", repliesPolicy=", str2, ", exclusive=");
        sb.append(bool);
        sb.append(")");
        return sb.toString();
    }
}
