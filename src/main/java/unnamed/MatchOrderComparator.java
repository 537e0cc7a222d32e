/*
 * Orders entries by how well a name matches the key, best first, with the type byte picking the
 * entry kind and the ranking rule. Each entry gets a rank of 0, 1 or 2 and entries compare by rank
 * alone, so two entries of equal rank compare as equal.
 */
package unnamed;

import java.util.Comparator;

public final class MatchOrderComparator implements Comparator {
    public final byte type;
    public final java.lang.String key;

    public MatchOrderComparator(java.lang.String str, byte b) {
        this.type = b;
        this.key = str;
    }

    @Override
    public final int compare(Object first, Object second) {
        byte b = this.type;
        java.lang.String str = this.key;
        switch (b) {
            case 0:
                EmojiEntry entry = (EmojiEntry) first;
                // Type 0 ranks emoji: exact normalized-name match 0, prefix match 1, else 2; e.g.
                // with key smile, smile ranks 0, smiley 1, big_smile 2.
                Integer rank = Integer.valueOf(DrawerUtils.equalsNullSafe(entry.normalizedName, str) ? 0 : TextMatching.startsWith(entry.normalizedName, false, str) ? 1 : 2);
                EmojiEntry otherEntry = (EmojiEntry) second;
                return rank.compareTo(Integer.valueOf(DrawerUtils.equalsNullSafe(otherEntry.normalizedName, str) ? 0 : TextMatching.startsWith(otherEntry.normalizedName, false, str) ? 1 : 2));
            default:
                NameEntry nameEntry = (NameEntry) first;
                // Type 1 ranks names: prefix match 0, substring match 1, else 2; e.g. key an gives
                // anna 0, joan 1, bob 2.
                Integer nameRank = Integer.valueOf(TextMatching.startsWith(nameEntry.name, false, str) ? 0 : StringUtils2.contains(nameEntry.name, str, false) ? 1 : 2);
                NameEntry otherNameEntry = (NameEntry) second;
                return nameRank.compareTo(Integer.valueOf(TextMatching.startsWith(otherNameEntry.name, false, str) ? 0 : StringUtils2.contains(otherNameEntry.name, str, false) ? 1 : 2));
        }
    }
}
