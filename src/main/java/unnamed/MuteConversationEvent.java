/*
 * An immutable app event that carries a status id, a mute flag and a conversation id. equals,
 * hashCode and toString are all defined over these three fields.
 */
package unnamed;

public final class MuteConversationEvent implements AppEvent {

    public final String statusId;
    public final boolean mute;
    public final String conversationId;

    public MuteConversationEvent(String statusId, boolean mute, String conversationId) {
        this.statusId = statusId;
        this.mute = mute;
        this.conversationId = conversationId;
    }

    public String getStatusId() {
        return this.statusId;
    }

    public boolean isMute() {
        return this.mute;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true. Otherwise other must be a MuteConversationEvent whose
        // two ids match through DrawerUtils.equalsNullSafe and whose mute flag is equal.
        if (this != other) {
            if (other instanceof MuteConversationEvent) {
                MuteConversationEvent event = (MuteConversationEvent) other;
                if (DrawerUtils.equalsNullSafe(statusId, event.statusId) && mute == event.mute && DrawerUtils.equalsNullSafe(conversationId, event.conversationId)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The statusId hash is scaled by 31 and passed with 31 and mute to
        // StringFormatter.combine. A non-null conversationId then has its hash added, and a null
        // one adds nothing.
        int hashCode = statusId.hashCode();
        int combine = StringFormatter.combine(31 * hashCode,
                31,
                mute);
        String str = conversationId;
        return str == null ? combine : str.hashCode() + combine;
    }

    @Override
    public String toString() {
        // The output takes the form MuteConversationEvent(statusId=…, mute=…, conversationId=…).
        // StringUtils.appendTail receives the builder, the conversation id and the closing
        // parenthesis.
        StringBuilder sb = new StringBuilder("MuteConversationEvent(statusId=");
        sb.append(statusId);
        sb.append(", mute=");
        sb.append(mute);
        sb.append(", conversationId=");
        return StringUtils.appendTail(sb, conversationId, ")");
    }
}
