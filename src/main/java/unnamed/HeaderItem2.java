package unnamed;

import java.util.Objects;

/** The search library's header row: its title, and whether it shows the button that clears the history. */
public final class HeaderItem2 implements SearchItem {
    public final String title;
    public final boolean showClear;

    public HeaderItem2(String title, boolean showClear) {
        this.title = title;
        this.showClear = showClear;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HeaderItem2 && Objects.equals(title, ((HeaderItem2) o).title) && showClear == ((HeaderItem2) o).showClear;
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, showClear);
    }
}
