package unnamed;

import java.util.Set;

/**
 * The notification filter's settings as the account holds them: whose they are, the types left
 * out, and whether only followers' or followed accounts' notifications are shown.
 */
public final class FilterSettings {
    public final String owner;
    public final Set excludedTypes;
    public final boolean followers;
    public final boolean following;

    public FilterSettings(String owner, Set excludedTypes, boolean followers, boolean following) {
        this.owner = owner;
        this.excludedTypes = excludedTypes;
        this.followers = followers;
        this.following = following;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterSettings)) {
            return false;
        }
        FilterSettings settings = (FilterSettings) other;
        return owner.equals(settings.owner) && excludedTypes.equals(settings.excludedTypes)
                && followers == settings.followers && following == settings.following;
    }

    @Override
    public final int hashCode() {
        return ((owner.hashCode() * 31 + excludedTypes.hashCode()) * 31 + Boolean.hashCode(followers)) * 31 + Boolean.hashCode(following);
    }
}
