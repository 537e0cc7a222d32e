/*
 * An immutable tab description: an id, text and icon values, a fragment function, an argument
 * list, a title function and an optional stored value. The mask constructor fills in defaults,
 * copy$default rebuilds a tab with new arguments, and equals, hashCode and toString cover all
 * seven fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TabData {
    public final String id;
    public final int icon;
    public final List arguments;
    public final fz2 fragment;
    public final int text;
    public final fz2 title;
    public final String unsupportedStoredValue;

    // Mask bits 0x10, 0x20 and 0x40 select the defaults for arguments, title and unsupportedStoredValue.
    public TabData(String str, int i, int i2, fz2 function1, List list, fz2 function12, String str2, int mask) {
        // With mask 0x30, arguments becomes the empty list and title becomes a
        // TextResourceFunction built from the text value, while str2 is kept. With mask 0, every
        // value passed in is used.
        this(str, i, i2, function1, (mask & 0x10) != 0 ? KotlinEmptyList.n : list,
                (mask & 0x20) != 0 ? new TextResourceFunction(i, (byte) 2) : function12,
                (mask & 0x40) != 0 ? null : str2);
    }

    /**
     * Only the argument list is replaced. The getClass calls throw NullPointerException if id,
     * fragment or title is null.
     */
    public static TabData copy$default(TabData tabData, ArrayList arrayList) {
        String str = tabData.id;
        int i2 = tabData.text;
        int i3 = tabData.icon;
        fz2 function1 = tabData.fragment;
        fz2 function12 = tabData.title;
        String str2 = tabData.unsupportedStoredValue;
        tabData.getClass();
        str.getClass();
        function1.getClass();
        function12.getClass();
        // text and icon go back into the same positions, so they are not swapped.
        return new TabData(str, i2, i3, function1, arrayList, function12, str2);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabData)) {
            return false;
        }
        TabData tabData = (TabData) obj;
        // The id is checked first, and a mismatch returns false without comparing the other
        // fields.
        if (DrawerUtils.equalsNullSafe(this.id, tabData.id)) {
            if (this.text != tabData.text) {
                return false;
            }
            if (this.icon != tabData.icon) {
                return false;
            }
            if (!DrawerUtils.equalsNullSafe(this.fragment, tabData.fragment)) {
                return false;
            }
            if (!DrawerUtils.equalsNullSafe(this.arguments, tabData.arguments)) {
                return false;
            }
            if (!DrawerUtils.equalsNullSafe(this.title, tabData.title)) {
                return false;
            }
            return DrawerUtils.equalsNullSafe(this.unsupportedStoredValue, tabData.unsupportedStoredValue);
        }
        return false;
    }

    public final int hashCode() {
        // Each field is folded into the running value with the multiplier 31. id, fragment and
        // title must be non-null, while a null stored value adds 0.
        int hashCode = this.id.hashCode() * 31;
        int withText = HashUtils.combine(this.text, hashCode, 31);
        int withIcon = HashUtils.combine(this.icon, withText, 31);
        int withArguments = HashUtils.combineList((this.fragment.hashCode() + withIcon) * 31, 31, this.arguments);
        int withTitle = (this.title.hashCode() + withArguments) * 31;
        String str = this.unsupportedStoredValue;
        return withTitle + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TabData(id=");
        sb.append(this.id);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", fragment=");
        sb.append(this.fragment);
        sb.append(", arguments=");
        sb.append(this.arguments);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", unsupportedStoredValue=");
        return StringUtils.finishWithStrings(sb, this.unsupportedStoredValue, ")");
    }

    public TabData(String str, int i, int i2, fz2 function1, List list, fz2 function12, String str2) {
        // Only the list and the title function are null-checked here.
        list.getClass();
        function12.getClass();
        this.id = str;
        this.text = i;
        this.icon = i2;
        this.fragment = function1;
        this.arguments = list;
        this.title = function12;
        this.unsupportedStoredValue = str2;
    }
}
