/*
 * Immutable value type for one emoji reaction. Gson maps the JSON key static_url to staticUrl and
 * reads the other fields by name. copy builds a changed instance under a bit mask, and equals and
 * hashCode cover all seven fields. isRemote flags reactions that have a url and an '@' in their
 * name.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public final class EmojiReaction {
    private final String category;

    private final String name;

    private final int count;

    private final boolean me;

    private final String url;

    @SerializedName("static_url")
    private final String staticUrl;

    private final List<Account3> accounts;

    public EmojiReaction(String category, String name, int count, boolean me, String url, String staticUrl, List<Account3> accounts) {
        // getClass() on name is a null check, so a null name throws NullPointerException before
        // any field is set; the other strings and the list may be null.
        name.getClass();
        this.category = category;
        this.name = name;
        this.count = count;
        this.me = me;
        this.url = url;
        this.staticUrl = staticUrl;
        this.accounts = accounts;
    }

    /**
     * A set mask bit keeps the original's value and a clear bit takes the argument: bit 4 is
     * count, bit 8 is me, bit 64 is accounts. Category, name, url and staticUrl always come from
     * the original. Example: mask 68 (64 | 4) with me true keeps the old count and accounts and
     * sets me to true.
     */
    public static EmojiReaction copy(EmojiReaction emojiReaction, int count, boolean me, ArrayList<Account3> accounts, int mask) {
        String newCategory = emojiReaction.category;
        String newName = emojiReaction.name;
        int newCount = (mask & 4) != 0 ? emojiReaction.count : count;
        boolean newMe = (mask & 8) != 0 ? emojiReaction.me : me;
        String newUrl = emojiReaction.url;
        String newStaticUrl = emojiReaction.staticUrl;
        List<Account3> newAccounts = (mask & 64) != 0 ? emojiReaction.accounts : accounts;
        newName.getClass();
        return new EmojiReaction(newCategory, newName, newCount, newMe, newUrl, newStaticUrl, newAccounts);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmojiReaction)) {
            return false;
        }
        EmojiReaction other = (EmojiReaction) obj;
        // Nullable strings and the list go through equalsNullSafe, while count and me use ==,
        // matching the fields hashCode folds in.
        return DrawerUtils.equalsNullSafe(this.category, other.category) && DrawerUtils.equalsNullSafe(this.name, other.name) && this.count == other.count && this.me == other.me && DrawerUtils.equalsNullSafe(this.url, other.url) && DrawerUtils.equalsNullSafe(this.staticUrl, other.staticUrl) && DrawerUtils.equalsNullSafe(this.accounts, other.accounts);
    }

    public final List<Account3> getAccounts() {
        return this.accounts;
    }

    public final String getCategory() {
        return this.category;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getName() {
        return this.name;
    }

    public final String getStaticUrl() {
        return this.staticUrl;
    }

    public final String getUrl() {
        return this.url;
    }

    public int hashCode() {
        String category = this.category;
        // The hash folds the fields in the same order equals compares them, multiplying by 31
        // between steps; a null string or list adds 0.
        int nameHash = StringUtils.combineHash((category == null ? 0 : category.hashCode()) * 31, 31, this.name);
        int meHash = StringFormatter.hashBoolean(StringFormatter.hashInt(this.count, nameHash, 31), 31, this.me);
        String url = this.url;
        // url and staticUrl are folded in by hand with the same multiply-by-31 step.
        int urlHash = (meHash + (url == null ? 0 : url.hashCode())) * 31;
        String staticUrl = this.staticUrl;
        int staticUrlHash = (urlHash + (staticUrl == null ? 0 : staticUrl.hashCode())) * 31;
        List<Account3> accounts = this.accounts;
        return staticUrlHash + (accounts != null ? accounts.hashCode() : 0);
    }

    public final boolean isMe() {
        return this.me;
    }

    public final boolean isRemote() {
        // Both conditions are needed. Example: name "blob@host" with a non-null url gives true,
        // the same name with url null gives false, and "blob" with a url gives false.
        return this.url != null && StringUtils2.contains(this.name, '@');
    }

    public String toString() {
        String category = this.category;
        String name = this.name;
        int count = this.count;
        boolean me = this.me;
        String url = this.url;
        String staticUrl = this.staticUrl;
        List<Account3> accounts = this.accounts;
        // The output has the form EmojiReaction(category=..., name=..., count=..., me=...,
        // url=..., staticUrl=..., accounts=...), with the accounts list last before the closing
        // parenthesis.
        StringBuilder builder = StringUtils.startToString("EmojiReaction(category=", category, ", name=", name, ", count=");
        builder.append(count);
        builder.append(", me=");
        builder.append(me);
        builder.append(", url=");
        StringUtils.appendFields(builder, url, ", staticUrl=", staticUrl, ", accounts=");
        return ViewHelpers.appendListAndString(")", builder, accounts);
    }
}
