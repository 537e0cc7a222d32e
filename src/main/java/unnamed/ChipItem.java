package unnamed;

import java.util.Objects;

/**
 * A small chip shown on an admin list row or detail screen: its text, and the colour it is drawn
 * in (null for the theme's default chip colour).
 */
public final class ChipItem {
    public final Integer color;
    public final String label;

    public ChipItem(Integer color, String label) {
        label.getClass();
        this.color = color;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChipItem)) {
            return false;
        }
        ChipItem other = (ChipItem) obj;
        return Objects.equals(this.color, other.color) && this.label.equals(other.label);
    }

    @Override
    public final int hashCode() {
        return ((this.color == null ? 0 : this.color.hashCode()) * 31) + this.label.hashCode();
    }

    @Override
    public final String toString() {
        return "ChipItem(color=" + this.color + ", label=" + this.label + ")";
    }
}
