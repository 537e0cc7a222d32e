/*
 * Immutable value record for a stored translation: owner, status id, language, service, optional
 * edit time, translation JSON and fetch time. equals, hashCode and toString each cover all seven
 * fields, so two records are equal only when every field matches. The getters just return the
 * fields.
 */
package unnamed;

public final class StoredTranslation {
    public final long owner;
    public final String statusId;
    public final String language;
    public final String service;
    public final Long editedAt;
    public final String json;
    public final long fetchedAt;

    public StoredTranslation(long owner, String statusId, String language, String service, Long editedAt, String json, long fetchedAt) {
        // These getClass calls throw NullPointerException on a null statusId, language, service or
        // json; editedAt is the only reference field that may be null.
        statusId.getClass();
        language.getClass();
        service.getClass();
        json.getClass();
        this.owner = owner;
        this.statusId = statusId;
        this.language = language;
        this.service = service;
        this.editedAt = editedAt;
        this.json = json;
        this.fetchedAt = fetchedAt;
    }

    public final Long getEditedAt() {
        return editedAt;
    }

    public final long getFetchedAt() {
        return fetchedAt;
    }

    public final String getJson() {
        return json;
    }

    public final String getLanguage() {
        return language;
    }

    public final long getOwner() {
        return owner;
    }

    public final String getService() {
        return service;
    }

    public final String getStatusId() {
        return statusId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StoredTranslation)) {
            return false;
        }
        StoredTranslation that = (StoredTranslation) other;
        if (owner != that.owner) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(statusId, that.statusId)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(language, that.language)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(service, that.service)) {
            return false;
        }
        // editedAt is a boxed Long that may be null, so it goes through the same helper as the
        // strings instead of a primitive comparison.
        if (!DrawerUtils.equalsNullSafe(editedAt, that.editedAt)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(json, that.json)) {
            return false;
        }
        return fetchedAt == that.fetchedAt;
    }

    @Override
    public final int hashCode() {
        // The hash starts from owner's hash times 31 and then folds in statusId, language and
        // service in declaration order, the same order equals checks them.
        int hash = StringUtils.mixHash(StringUtils.mixHash(StringUtils.mixHash(Long.hashCode(owner) * 31, 31, statusId), 31, language), 31, this.service);
        Long editedAt = this.editedAt;
        // A null editedAt contributes 0; json is folded in after it, and fetchedAt's hash is added
        // last without a further multiply.
        int withEdited = StringUtils.mixHash((hash + (editedAt == null ? 0 : editedAt.hashCode())) * 31, 31, json);
        return Long.hashCode(fetchedAt) + withEdited;
    }

    @Override
    public final String toString() {
        // The output follows the form StoredTranslation(owner=..., statusId=..., ...,
        // fetchedAt=...), listing the fields in declaration order.
        StringBuilder builder = ViewHelpers.buildLongString(owner, "StoredTranslation(owner=", ", statusId=", statusId);
        StringUtils.appendFields(builder, ", language=", language, ", service=", service);
        return builder.append(", editedAt=").append(editedAt).append(", json=").append(json).append(", fetchedAt=").append(fetchedAt)
                .append(")").toString();
    }
}
