/*
 * A custom emoji record that exposes its name, URL and category through getters. Equality and
 * hashing compare all four fields, including the alias list.
 */
package unnamed;

import java.util.List;

public final class MkEmoji {

    private String category;

    private String name;

    private String url;
    /**
     * Compared with List equality, so the same aliases in a different order make two emojis
     * unequal.
     */
    private List<String> aliases;

    public final String getCategory() {
        return this.category;
    }


    public final String getName() {
        return this.name;
    }


    public final String getUrl() {
        return this.url;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MkEmoji)) {
            return false;
        }
        MkEmoji mkEmoji = (MkEmoji) obj;
        // Each field is compared null-safely, in the order name, url, category, aliases.
        return DrawerUtils.equalsNullSafe(this.name, mkEmoji.name) && DrawerUtils.equalsNullSafe(this.url, mkEmoji.url) && DrawerUtils.equalsNullSafe(this.category, mkEmoji.category) && DrawerUtils.equalsNullSafe(this.aliases, mkEmoji.aliases);
    }


    @Override
    public int hashCode() {
        // Hashing uses the same order as equals, multiplying by 31 at each step. A null url,
        // category or alias list contributes 0.
        int hashCode = this.name.hashCode() * 31;
        String str = this.url;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.category;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        List<String> list = this.aliases;
        return hashCode3 + (list != null ? list.hashCode() : 0);
    }


    @Override
    public String toString() {
        return "MkEmoji(name=" + this.name + ", url=" + this.url + ", category=" + this.category + ", aliases=" + this.aliases + ")";
    }

}
