/*
 * An immutable record of a subscription's settings: type, URI, optional content type, title,
 * priority, three behaviour flags and credentials. Besides the full constructor it offers a
 * defaults constructor, where mask bits replace arguments with fixed defaults, and copy$default,
 * where mask bits keep the fields of an existing form. Both map bit 1 to type through bit 256 to
 * username, and copy$default also uses 512 for password. Equality and hashing cover all ten
 * fields.
 */
package unnamed;

public final class SubscriptionForm {
    public final boolean adoptOrphans;
    public final boolean asDraft;
    public final String contentType;
    public final String password;
    public final String priority;
    public final boolean removeRetracted;
    public final String title;
    public final SubscriptionType type;
    public final String uri;
    public final String username;

    /**
     * type, uri, title, priority and username are required and throw NullPointerException when
     * null; contentType and password may be null.
     */
    public SubscriptionForm(SubscriptionType type, String uri, String contentType, String title, String priority, boolean asDraft, boolean adoptOrphans, boolean removeRetracted, String username, String password) {
        type.getClass();
        uri.getClass();
        title.getClass();
        priority.getClass();
        username.getClass();
        this.type = type;
        this.uri = uri;
        this.contentType = contentType;
        this.title = title;
        this.priority = priority;
        this.asDraft = asDraft;
        this.adoptOrphans = adoptOrphans;
        this.removeRetracted = removeRetracted;
        this.username = username;
        this.password = password;
    }

    /**
     * Each set bit in mask keeps the existing form's value, and each clear bit takes the passed
     * argument: 1 type, 2 uri, 4 contentType, 8 title, 16 priority, 32 asDraft, 64 adoptOrphans,
     * 128 removeRetracted, 256 username, 512 password. For example, mask 1021 (every bit except 2)
     * copies the form with only uri replaced, and mask 1023 copies it unchanged.
     */
    public static SubscriptionForm copy$default(SubscriptionForm form, SubscriptionType type, String uri, String contentType, String title, String priority, boolean asDraft, boolean adoptOrphans, boolean removeRetracted, String username, String password, int mask) {
        boolean newAsDraft;
        boolean newAdoptOrphans;
        boolean newRemoveRetracted;
        if ((mask & 1) != 0) {
            type = form.type;
        }
        if ((mask & 2) != 0) {
            uri = form.uri;
        }
        if ((mask & 4) != 0) {
            contentType = form.contentType;
        }
        if ((mask & 8) != 0) {
            title = form.title;
        }
        if ((mask & 16) != 0) {
            priority = form.priority;
        }
        if ((mask & 32) != 0) {
            newAsDraft = form.asDraft;
        } else {
            newAsDraft = asDraft;
        }
        if ((mask & 64) != 0) {
            newAdoptOrphans = form.adoptOrphans;
        } else {
            newAdoptOrphans = adoptOrphans;
        }
        if ((mask & 128) != 0) {
            newRemoveRetracted = form.removeRetracted;
        } else {
            newRemoveRetracted = removeRetracted;
        }
        if ((mask & 256) != 0) {
            username = form.username;
        }
        if ((mask & 512) != 0) {
            password = form.password;
        }
        // The merged type, uri, title, priority, username and password must all be non-null here;
        // only contentType may remain null.
        form.getClass();
        type.getClass();
        uri.getClass();
        title.getClass();
        priority.getClass();
        username.getClass();
        password.getClass();
        return new SubscriptionForm(type, uri, contentType, title, priority, newAsDraft, newAdoptOrphans, newRemoveRetracted, username, password);
    }

    public final boolean getAdoptOrphans() {
        return this.adoptOrphans;
    }

    public final boolean getAsDraft() {
        return this.asDraft;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getPriority() {
        return this.priority;
    }

    public final boolean getRemoveRetracted() {
        return this.removeRetracted;
    }

    public final String getTitle() {
        return this.title;
    }

    public final SubscriptionType getType() {
        return this.type;
    }

    public final String getUri() {
        return this.uri;
    }

    public final String getUsername() {
        return this.username;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionForm)) {
            return false;
        }
        SubscriptionForm subscriptionForm = (SubscriptionForm) obj;
        // type is compared by reference, the three flags with !=, and every other field through
        // Objects2.equalsNullSafe.
        if (this.type != subscriptionForm.type || !Objects2.equalsNullSafe(this.uri, subscriptionForm.uri) || !Objects2.equalsNullSafe(this.contentType, subscriptionForm.contentType) || !Objects2.equalsNullSafe(this.title, subscriptionForm.title) || !Objects2.equalsNullSafe(this.priority, subscriptionForm.priority) || this.asDraft != subscriptionForm.asDraft || this.adoptOrphans != subscriptionForm.adoptOrphans || this.removeRetracted != subscriptionForm.removeRetracted || !Objects2.equalsNullSafe(this.username, subscriptionForm.username) || !Objects2.equalsNullSafe(this.password, subscriptionForm.password)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash runs through the fields in constructor order, a null contentType contributes 0,
        // and password's hash is added last.
        int hash = Strings.mixHash(this.type.hashCode() * 31, 31, this.uri);
        String contentType = this.contentType;
        return this.password.hashCode() + Strings.mixHash(StringFormatter.mixHash(StringFormatter.mixHash(StringFormatter.mixHash(Strings.mixHash(Strings.mixHash((hash + (contentType == null ? 0 : contentType.hashCode())) * 31, 31, this.title), 31, this.priority), 31, this.asDraft), 31, this.adoptOrphans), 31, this.removeRetracted), 31, this.username);
    }

    @Override
    public final String toString() {
        // Lists every field by name in constructor order, in the form SubscriptionForm(type=...,
        // uri=..., ...).
        StringBuilder sb = new StringBuilder("SubscriptionForm(type=");
        sb.append(this.type);
        sb.append(", uri=");
        sb.append(this.uri);
        sb.append(", contentType=");
        Strings.appendParts(sb, this.contentType, ", title=", this.title, ", priority=");
        sb.append(this.priority);
        sb.append(", asDraft=");
        sb.append(this.asDraft);
        sb.append(", adoptOrphans=");
        ViewHelpers.appendBooleans(sb, this.adoptOrphans, ", removeRetracted=", this.removeRetracted, ", username=");
        return sb.append(this.username).append(", password=").append(this.password).append(")").toString();
    }

    /**
     * Defaults constructor: a set bit replaces the argument with BLOCK for type, an empty string
     * for uri, title and username, null for contentType, "0" for priority, true for asDraft, false
     * for adoptOrphans and true for removeRetracted. password is always empty. For example, mask
     * 16 keeps every passed value except priority, which becomes "0".
     */
    public SubscriptionForm(SubscriptionType type, String uri, String contentType, String title, String priority, boolean asDraft, boolean adoptOrphans, boolean removeRetracted, String username, int mask) {
        this((mask & 1) != 0 ? SubscriptionType.BLOCK : type, (mask & 2) != 0 ? "" : uri, (mask & 4) != 0 ? null : contentType, (mask & 8) != 0 ? "" : title, (mask & 16) != 0 ? "0" : priority, (mask & 32) != 0 ? true : asDraft, (mask & 64) != 0 ? false : adoptOrphans, (mask & 128) != 0 ? true : removeRetracted, (mask & 256) != 0 ? "" : username, "");
    }
}
