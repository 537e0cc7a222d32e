package unnamed;

/** The notifications list's filter as the account's settings give it, with those settings. */
public final class NotificationFilterState {
    public final NotificationFilterKey filter;
    public final FilterSettings settings;

    public NotificationFilterState(NotificationFilterKey filter, FilterSettings settings) {
        this.filter = filter;
        this.settings = settings;
    }

    public final NotificationFilterKey getFilter() {
        return filter;
    }

    public final FilterSettings getSettings() {
        return settings;
    }
}
