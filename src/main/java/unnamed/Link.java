/*
 * Keyed list entry for a link row with an id, an int title, an icon and an optional subtitle. Its
 * key is derived from the id. Equality and hashing cover the four fields but not the key, because
 * the key follows from the id.
 */
package unnamed;

import com.mikepenz.iconics.typeface.IIcon;

public final class Link implements KeyedItem2 {
    public final String id;
    public final int title;
    public final IIcon icon;
    public final String subtitle;
    public final String key;

    public Link(String id, int title, IIcon iconResource, String subtitle) {
        // getClass() acts as a null check, so a null icon throws NullPointerException here.
        iconResource.getClass();
        this.id = id;
        this.title = title;
        this.icon = iconResource;
        this.subtitle = subtitle;
        String str = "link ";
        // The key is the id with a "link " prefix, e.g. id "about" gives "link about".
        // String.concat throws on a null id, so the id must be non-null.
        this.key = str.concat(id);
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Link)) return false;
        Link link = (Link) obj;
        if (!Objects2.equalsNullSafe(this.id, link.id)) return false;
        if (this.title != link.title) return false;
        if (!Objects2.equalsNullSafe(this.icon, link.icon)) return false;
        return Objects2.equalsNullSafe(this.subtitle, link.subtitle);
    }

    public String getKey() {
        return this.key;
    }

    public int hashCode() {
        // id and icon are hashed directly and must be non-null. Only subtitle may be null, and it
        // then adds 0.
        int hash = this.id.hashCode() * 31;
        int hash2 = (HashCodes.combineHash(this.title, hash, 31) + this.icon.hashCode()) * 31;
        String str = this.subtitle;
        return hash2 + (str == null ? 0 : str.hashCode());
    }

    public String toString() {
        return "Link(id=" + this.id + ", title=" + this.title + ", icon=" + this.icon + ", subtitle=" + this.subtitle + ")";
    }
}
