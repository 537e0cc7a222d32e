/*
 * Gson model of an account's extra fields: its ap id, chat acceptance, moderator and admin flags,
 * privileges and tags, all nullable. The constructors build an empty or partly filled instance;
 * Gson fills fields by name, using the SerializedName keys where given and, under its default
 * naming, the field names for privileges and tags. Equality, hashing and the string form cover all
 * six fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class PleromaAccount {

    @SerializedName("ap_id")
    private final String apId;
    @SerializedName("accepts_chat_messages")
    private final Boolean acceptsChatMessages;
    private final List<String> privileges;
    private final List<String> tags;
    @SerializedName("is_moderator")
    private final Boolean isModerator;
    @SerializedName("is_admin")
    private final Boolean isAdmin;

    public PleromaAccount(String apId, Boolean isModerator, Boolean isAdmin, int i) {
        // Each set bit in i drops the matching argument to null: 1 for apId, 4 for isModerator, 8
        // for isAdmin; other bits change nothing here. Example: i of 4 keeps apId and isAdmin and
        // nulls isModerator.
        String id = (i & 1) != 0 ? null : apId;
        Boolean moderator = (i & 4) != 0 ? null : isModerator;
        Boolean admin = (i & 8) != 0 ? null : isAdmin;
        this.apId = id;
        // acceptsChatMessages, privileges and tags start as null whatever the arguments.
        this.acceptsChatMessages = null;
        this.isModerator = moderator;
        this.isAdmin = admin;
        this.privileges = null;
        this.tags = null;
    }

    public final Boolean getAcceptsChatMessages() {
        return this.acceptsChatMessages;
    }

    public final String getApId() {
        return this.apId;
    }

    /**
     * Returned as a raw List, though the field is declared as a List of String.
     */
    public final List getPrivileges() {
        return this.privileges;
    }

    public final List getTags() {
        return this.tags;
    }

    public final Boolean getIsAdmin() {
        return this.isAdmin;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PleromaAccount)) return false;
        PleromaAccount pleromaAccount = (PleromaAccount) other;
        if (!Intrinsics.areEqual(this.apId, pleromaAccount.apId)) return false;
        if (!Intrinsics.areEqual(this.acceptsChatMessages, pleromaAccount.acceptsChatMessages))
            return false;
        if (!Intrinsics.areEqual(this.isModerator, pleromaAccount.isModerator)) return false;
        if (!Intrinsics.areEqual(this.isAdmin, pleromaAccount.isAdmin)) return false;
        if (!Intrinsics.areEqual(this.privileges, pleromaAccount.privileges)) return false;
        return Intrinsics.areEqual(this.tags, pleromaAccount.tags);
    }

    public final Boolean getIsModerator() {
        return this.isModerator;
    }

    @Override
    public final int hashCode() {
        String str = this.apId;
        int i = 0;
        // Folded in declaration order apId, acceptsChatMessages, isModerator, isAdmin, privileges,
        // tags, each null counting as 0 and each step multiplying by 31.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Boolean bool = this.acceptsChatMessages;
        int hashCode2 = (hashCode + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = this.isModerator;
        int hashCode3 = (hashCode2 + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        Boolean bool3 = this.isAdmin;
        int hashCode4 = (hashCode3 + (bool3 == null ? 0 : bool3.hashCode())) * 31;
        List<String> privileges = this.privileges;
        int hashCode5 = (hashCode4 + (privileges == null ? 0 : privileges.hashCode())) * 31;
        List<String> tags = this.tags;
        if (tags != null) {
            i = tags.hashCode();
        }
        return hashCode5 + i;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PleromaAccount(apId=");
        builder.append(this.apId);
        builder.append(", acceptsChatMessages=");
        builder.append(this.acceptsChatMessages);
        builder.append(", isModerator=");
        // StringBuilders.appendBooleans is given the moderator flag, the isAdmin label, the admin
        // flag and the privileges label, in that order.
        StringBuilders.appendBooleans(builder, this.isModerator, ", isAdmin=", this.isAdmin, ", privileges=");
        builder.append(this.privileges);
        builder.append(", tags=");
        builder.append(this.tags);
        builder.append(")");
        return builder.toString();
    }

    public PleromaAccount() {
        // Mask 63 sets every bit the other constructor tests, so every field starts as null.
        this(null, null, null, 63);
    }
}
