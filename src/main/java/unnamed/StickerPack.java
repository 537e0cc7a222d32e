/*
 * Holds a sticker pack's title, tab icon, sticker list and internal URL. Packs sort by title and
 * are equal when all four fields match, with null compared safely.
 */
package unnamed;

import java.util.List;

public final class StickerPack implements Comparable {
    private String internal_url;
    private List<String> stickers;
    private String tabIcon;
    private String title;

    public final String getInternalUrl() {
        return this.internal_url;
    }

    public final List getStickers() {
        return this.stickers;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getTabIcon() {
        return this.tabIcon;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        StickerPack stickerPack = (StickerPack) obj;
        stickerPack.getClass();
        // Plain String order, which is case-sensitive, so "Zoo" sorts before "apple".
        return this.title.compareTo(stickerPack.title);
    }

    public final void setInternalUrl(String str) {
        this.internal_url = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickerPack)) {
            return false;
        }
        StickerPack stickerPack = (StickerPack) obj;
        // All four fields must match; two nulls count as equal.
        if (!DrawerUtils.equalsNullSafe(this.title, stickerPack.title) || !DrawerUtils.equalsNullSafe(this.tabIcon, stickerPack.tabIcon) || !DrawerUtils.equalsNullSafe(this.stickers, stickerPack.stickers) || !DrawerUtils.equalsNullSafe(this.internal_url, stickerPack.internal_url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.internal_url.hashCode() + StringFormatter.hashCombine(StringUtils.hashCombine(this.title.hashCode() * 31, 31, this.tabIcon), 31, this.stickers);
    }

    @Override
    public final String toString() {
        String str = this.title;
        String str2 = this.tabIcon;
        List<String> list = this.stickers;
        String str3 = this.internal_url;
        // Prints the fields in the order title, tabIcon, stickers, internal_url.
        StringBuilder sbConcat = StringUtils.builderOf("StickerPack(title=", str, ", tabIcon=", str2, ", stickers=");
        sbConcat.append(list);
        sbConcat.append(", internal_url=");
        sbConcat.append(str3);
        sbConcat.append(")");
        return sbConcat.toString();
    }
}
