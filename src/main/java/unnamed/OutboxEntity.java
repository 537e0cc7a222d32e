/*
 * Value record for one outbox entry: account id, kind, payload, state, creation time, an optional
 * draft id and optional send-attempt text. The constructor rejects null id, kind, payload and
 * state, while draftId and sendAttempt may be null. equals, hashCode and toString cover all eight
 * fields. The OutboxEntry methods return id, kind, payload and draftId.
 */
package unnamed;

public final class OutboxEntity implements OutboxEntry {
    public final long accountId;
    public final long createdAt;
    public final Integer draftId;
    public final String id;
    public final String kind;
    public final String payload;
    public final String sendAttempt;
    public final String state;

    public OutboxEntity(String id, long accountId, String kind, String payload, String state, long createdAt, Integer draftId, String sendAttempt) {
        // getClass throws NullPointerException on null, so these four calls act as null checks
        // before any field is assigned.
        id.getClass();
        kind.getClass();
        payload.getClass();
        state.getClass();
        this.id = id;
        this.accountId = accountId;
        this.kind = kind;
        this.payload = payload;
        this.state = state;
        this.createdAt = createdAt;
        this.draftId = draftId;
        this.sendAttempt = sendAttempt;
    }

    public final long getAccountId() {
        return accountId;
    }

    public final long getCreatedAt() {
        return createdAt;
    }

    public final Integer getDraftId() {
        return draftId;
    }

    public final String getId() {
        return id;
    }

    public final String getKind() {
        return kind;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OutboxEntity)) {
            return false;
        }
        OutboxEntity other = (OutboxEntity) o;
        // Reference fields are compared through DrawerUtils.equalsNullSafe and long fields with
        // ==, all in declaration order.
        if (!DrawerUtils.equalsNullSafe(id, other.id)) {
            return false;
        }
        if (accountId != other.accountId) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(kind, other.kind)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(payload, other.payload)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(state, other.state)) {
            return false;
        }
        if (createdAt != other.createdAt) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(draftId, other.draftId)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(sendAttempt, other.sendAttempt)) {
            return false;
        }
        return true;
    }

    public final String getPayload() {
        return payload;
    }

    public final String getSendAttempt() {
        return sendAttempt;
    }

    public final String getState() {
        return state;
    }

    @Override
    public final int hashCode() {
        // The chain starts from id.hashCode() * 31 and feeds 31 and each following field to the
        // helpers in declaration order, through createdAt. draftId and sendAttempt are then folded
        // in as (hash + draftId hash) * 31 + sendAttempt hash, using 0 for null.
        int hash = StringFormatter.hashLong(StringUtils.hashString(StringUtils.hashString(StringUtils.hashString(StringFormatter.hashLong(id.hashCode() * 31, 31, accountId), 31, this.kind), 31, payload), 31, state), 31, createdAt);
        Integer draftId = this.draftId;
        int result = (hash + (draftId == null ? 0 : draftId.hashCode())) * 31;
        String sendAttempt = this.sendAttempt;
        return result + (sendAttempt != null ? sendAttempt.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OutboxEntity(id=");
        builder.append(id);
        builder.append(", accountId=");
        builder.append(accountId);
        // The output reads OutboxEntity(id=..., accountId=..., kind=..., ..., sendAttempt=...),
        // and a null draftId or sendAttempt prints as null.
        StringUtils.appendFields(builder, ", kind=", kind, ", payload=", payload);
        return builder.append(", state=").append(state).append(", createdAt=").append(createdAt).append(", draftId=").append(draftId).append(", sendAttempt=").append(sendAttempt).append(")").toString();
    }

    /**
     * These OutboxEntry accessors return the same fields as the getters above.
     */
    @Override
    public String entryId() {
        return this.id;
    }

    @Override
    public String kind() {
        return this.kind;
    }

    @Override
    public String payload() {
        return this.payload;
    }

    /** The draft the entry was sent from, if any. */
    @Override
    public Integer sessionId() {
        return this.draftId;
    }
}
