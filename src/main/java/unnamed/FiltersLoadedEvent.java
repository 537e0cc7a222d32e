package unnamed;

import java.util.List;

/** The account's filters were loaded; the event carries the list. */
public final class FiltersLoadedEvent implements AppEvent {
    public final List filters;

    public FiltersLoadedEvent(List filters) {
        this.filters = filters;
    }
}
