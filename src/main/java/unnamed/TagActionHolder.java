package unnamed;

import java.util.List;

/**
 * A chips row of the moderation pane: the account's tags ("tags") or roles ("roles") as AccountChips,
 * an explanation above them (none when null) and the add button's label (0: no button). Keyed as
 * "chips " plus the kind.
 */
public final class TagActionHolder implements KeyedItem2 {
    public final String kind;
    /** What the add button does: the kind's picker ("tags" or "roles"). */
    public final String action;
    public final String title;
    public final List chips;
    public final int buttonLabel;

    public TagActionHolder(String kind, String title, List chips, int buttonLabel) {
        this.kind = kind;
        this.action = kind;
        this.title = title;
        this.chips = chips;
        this.buttonLabel = buttonLabel;
    }

    @Override
    public String getKey() {
        return "chips " + kind;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TagActionHolder)) return false;
        TagActionHolder item = (TagActionHolder) other;
        return kind.equals(item.kind) && java.util.Objects.equals(title, item.title)
                && chips.equals(item.chips) && buttonLabel == item.buttonLabel;
    }

    @Override
    public int hashCode() {
        return ((kind.hashCode() * 31 + java.util.Objects.hashCode(title)) * 31 + chips.hashCode()) * 31 + buttonLabel;
    }

    @Override
    public String toString() {
        return "Chips(kind=" + kind + ", title=" + title + ", chips=" + chips + ", buttonLabel=" + buttonLabel + ")";
    }
}
