/*
 * Immutable value record of one stored notification: owner, ids, raw JSON, type, related ids and
 * four long stamps. equals compares all eleven fields and stops at the first difference. hashCode
 * folds the same fields in the same order with multiplier 31, and toString lists every field by
 * name.
 */
package unnamed;

public final class StoredNotification {
  public final long owner;
  public final String id;
  public final String json;
  public final String type;
  public final String accountId;
  public final String statusId;
  public final String targetId;
  public final long createdAt;
  public final long fetchedAt;
  public final long startedAt;
  public final long version;

  public StoredNotification(final long owner, final String id, final String json,
      final String type, final String accountId, final String statusId,
      final String targetId, final long createdAt, final long fetchedAt,
      final long startedAt, final long version) {
    // Stores the arguments without checks; the argument order is the field order used by equals,
    // hashCode and toString.
    super();
    this.owner = owner;
    this.id = id;
    this.json = json;
    this.type = type;
    this.accountId = accountId;
    this.statusId = statusId;
    this.targetId = targetId;
    this.createdAt = createdAt;
    this.fetchedAt = fetchedAt;
    this.startedAt = startedAt;
    this.version = version;
  }

  public final long getOwner() {
    return this.owner;
  }

  public final String getId() {
    return this.id;
  }

  public final String getJson() {
    return this.json;
  }

  public final String getType() {
    return this.type;
  }

  public final String getAccountId() {
    return this.accountId;
  }

  public final String getStatusId() {
    return this.statusId;
  }

  public final String getTargetId() {
    return this.targetId;
  }

  public final long getCreatedAt() {
    return this.createdAt;
  }

  public final long getFetchedAt() {
    return this.fetchedAt;
  }

  public final long getStartedAt() {
    return this.startedAt;
  }

  public final long getVersion() {
    return this.version;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof StoredNotification)) {
      return false;
    }
    final StoredNotification that = (StoredNotification)other;
    // Long fields are compared with !=, and string fields through Checks.areEqual.
    if (this.owner != that.owner) {
      return false;
    }
    if ( !Checks.areEqual(this.id, that.id) ) {
      return false;
    }
    if ( !Checks.areEqual(this.json, that.json) ) {
      return false;
    }
    if ( !Checks.areEqual(this.type, that.type) ) {
      return false;
    }
    if ( !Checks.areEqual(this.accountId, that.accountId) ) {
      return false;
    }
    if ( !Checks.areEqual(this.statusId, that.statusId) ) {
      return false;
    }
    if ( !Checks.areEqual(this.targetId, that.targetId) ) {
      return false;
    }
    if (this.createdAt != that.createdAt) {
      return false;
    }
    if (this.fetchedAt != that.fetchedAt) {
      return false;
    }
    if (this.startedAt != that.startedAt) {
      return false;
    }
    if (this.version != that.version) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The hash starts from Long.hashCode(owner) * 31. id, json, type and accountId then each go
    // through StringUtils.hashCombine, which calls hashCode with no null check, while a null
    // statusId or targetId adds 0. The three time stamps go through HashHelpers.combineLong. For
    // example, owner 1 gives 31, and id "a" (hash 97) then gives (97 + 31) * 31 = 3968; int
    // overflow simply wraps.
    final int combined = HashHelpers.combineLong(
        HashHelpers.combineLong(
            HashHelpers.combineLong(
                ((StringUtils.hashCombine(
                    StringUtils.hashCombine(
                        StringUtils.hashCombine(
                            StringUtils.hashCombine(
                                Long.hashCode(this.owner) * 31,
                                31,
                                this.id
                            ),
                            31,
                            this.json
                        ),
                        31,
                        this.type
                    ),
                    31,
                    this.accountId
                ) + (this.statusId == null ? 0 : this.statusId.hashCode())) * 31 + (this.targetId != null ? this.targetId.hashCode() : 0)) * 31,
                31,
                this.createdAt
            ),
            31,
            this.fetchedAt
        ),
        31,
        this.startedAt
    );
    // version is added last with no further multiply, so its Long.hashCode goes straight into the
    // sum.
    return Long.hashCode(this.version) + combined;
  }

  @Override
  public final String toString() {
    return "StoredNotification(owner=" + this.owner + ", id=" + this.id + ", json=" + this.json + ", type=" + this.type + ", accountId=" + this.accountId + ", statusId=" + this.statusId + ", targetId=" + this.targetId + ", createdAt=" + this.createdAt + ", fetchedAt=" + this.fetchedAt + ", startedAt=" + this.startedAt + ", version=" + this.version + ")";
  }
}
