/*
 * Row whose key comes from action alone, while equals and hashCode compare all four fields.
 */
package unnamed;

import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

/**
 * A row of the report pane that starts something (its icon, title and description); action names
 * what it does ("addNote": adding a note).
 */
public final class ActionLinkItem implements KeyedItem {
    public final GoogleMaterial.Icon icon;
    public final int titleRes;
    public final String description;
    public final String action;

    public ActionLinkItem(GoogleMaterial.Icon icon, int titleRes, String description, String action) {
        this.icon = icon;
        this.titleRes = titleRes;
        this.description = description;
        this.action = action;
    }

    @Override
    public String getKey() {
        // Rows with the same action share a key even if icon or text differ; for action "addNote"
        // the key is "link addNote".
        return "link " + this.action;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ActionLinkItem)) {
            return false;
        }
        ActionLinkItem item = (ActionLinkItem) other;
        // A null description is handled by Objects.equals, but action must be non-null.
        return this.icon == item.icon && this.titleRes == item.titleRes
                && java.util.Objects.equals(this.description, item.description) && this.action.equals(item.action);
    }

    @Override
    public int hashCode() {
        // Hashes the four fields that equals compares, so equal rows get equal hashes.
        return java.util.Objects.hash(this.icon, this.titleRes, this.description, this.action);
    }
}
