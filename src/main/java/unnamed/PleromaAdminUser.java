/*
 * Admin-side user record filled by Gson from JSON, with read-only getters and value-style equals,
 * hashCode and toString over all fifteen fields. Every field is final and starts as null, and Gson
 * writes the fields by reflection. Because null is not a compile-time constant, the getters read
 * the stored value rather than an inlined one. Keys absent from the JSON leave their field null,
 * so every getter may return null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class PleromaAdminUser {
    /**
     * SerializedName maps the snake_case JSON key onto the field; unannotated fields such as
     * avatar, email and id use their own names as keys.
     */
    @SerializedName("actor_type")
    private final String actorType = null;
    private final String avatar = null;
    @SerializedName("created_at")
    private final String createdAt = null;
    @SerializedName("display_name")
    private final String displayName = null;
    private final String email = null;
    /**
     * Boxed Booleans keep three states: true, false, or null when the key was missing, which a
     * primitive could not express.
     */
    @SerializedName("is_active")
    private final Boolean isActive = null;
    @SerializedName("is_approved")
    private final Boolean isApproved = null;
    @SerializedName("is_confirmed")
    private final Boolean isConfirmed = null;
    private final Boolean local = null;
    private final String id = null;
    private final String nickname = null;
    @SerializedName("registration_reason")
    private final String registrationReason = null;
    /**
     * roles and tags are nested JSON values parsed into their own types; a missing key leaves them
     * null rather than empty.
     */
    private final PleromaRoles roles = null;
    private final List<String> tags = null;
    private final String url = null;

    public final String getActorType() {
        return this.actorType;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getEmail() {
        return this.email;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PleromaAdminUser)) {
            return false;
        }
        PleromaAdminUser pleromaAdminUser = (PleromaAdminUser) obj;
        // Two users are equal only when all fifteen fields match, each compared null-safe, so two
        // nulls count as equal.
        return DrawerUtils.equalsNullSafe(this.id, pleromaAdminUser.id) && DrawerUtils.equalsNullSafe(this.email, pleromaAdminUser.email) && DrawerUtils.equalsNullSafe(this.avatar, pleromaAdminUser.avatar) && DrawerUtils.equalsNullSafe(this.nickname, pleromaAdminUser.nickname) && DrawerUtils.equalsNullSafe(this.displayName, pleromaAdminUser.displayName) && DrawerUtils.equalsNullSafe(this.isActive, pleromaAdminUser.isActive) && DrawerUtils.equalsNullSafe(this.local, pleromaAdminUser.local) && DrawerUtils.equalsNullSafe(this.roles, pleromaAdminUser.roles) && DrawerUtils.equalsNullSafe(this.tags, pleromaAdminUser.tags) && DrawerUtils.equalsNullSafe(this.isConfirmed, pleromaAdminUser.isConfirmed) && DrawerUtils.equalsNullSafe(this.isApproved, pleromaAdminUser.isApproved) && DrawerUtils.equalsNullSafe(this.url, pleromaAdminUser.url) && DrawerUtils.equalsNullSafe(this.registrationReason, pleromaAdminUser.registrationReason) && DrawerUtils.equalsNullSafe(this.actorType, pleromaAdminUser.actorType) && DrawerUtils.equalsNullSafe(this.createdAt, pleromaAdminUser.createdAt);
    }

    public final String getId() {
        return this.id;
    }

    public final Boolean getLocal() {
        return this.local;
    }

    public final String getNickname() {
        return this.nickname;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int i = 0;
        // Standard 31-based polynomial: each step adds a field's hash, 0 for null, then multiplies
        // by 31, in the same field order as equals.
        int afterId = (id == null ? 0 : id.hashCode()) * 31;
        String email = this.email;
        int afterEmail = (afterId + (email == null ? 0 : email.hashCode())) * 31;
        String avatar = this.avatar;
        int afterAvatar = (afterEmail + (avatar == null ? 0 : avatar.hashCode())) * 31;
        String nickname = this.nickname;
        int afterNickname = (afterAvatar + (nickname == null ? 0 : nickname.hashCode())) * 31;
        String displayName = this.displayName;
        // displayName and isActive are folded in one step; Boolean.hashCode gives 1231 for true
        // and 1237 for false.
        int afterActive = (((afterNickname + (displayName == null ? 0 : displayName.hashCode())) * 31) + (this.isActive == null ? 0 : Boolean.hashCode(this.isActive.booleanValue()))) * 31;
        Boolean local = this.local;
        int afterLocal = (afterActive + (local == null ? 0 : local.hashCode())) * 31;
        PleromaRoles pleromaRoles = this.roles;
        int afterRoles = (afterLocal + (pleromaRoles == null ? 0 : pleromaRoles.hashCode())) * 31;
        List<String> tags = this.tags;
        int tagsHash = tags == null ? 0 : tags.hashCode();
        // tags, isConfirmed and isApproved are folded together the same way, keeping the multiply
        // by 31 after each field.
        int afterApproved = (((((afterRoles + tagsHash) * 31) + (this.isConfirmed == null ? 0 : Boolean.hashCode(this.isConfirmed.booleanValue()))) * 31) + (this.isApproved == null ? 0 : Boolean.hashCode(this.isApproved.booleanValue()))) * 31;
        String url = this.url;
        int afterUrl = (afterApproved + (url == null ? 0 : url.hashCode())) * 31;
        String registrationReason = this.registrationReason;
        int afterReason = (afterUrl + (registrationReason == null ? 0 : registrationReason.hashCode())) * 31;
        String actorType = this.actorType;
        int afterActorType = (afterReason + (actorType == null ? 0 : actorType.hashCode())) * 31;
        String createdAt = this.createdAt;
        // The last field is added without a trailing multiply. With only createdAt set, the result
        // is its hash h; with only actorType set, it is 31*h; with every field null, it is 0.
        // Larger sums wrap on int overflow.
        if (createdAt != null) {
            i = createdAt.hashCode();
        }
        return afterActorType + i;
    }

    public final String getRegistrationReason() {
        return this.registrationReason;
    }

    public final PleromaRoles getRoles() {
        return this.roles;
    }

    /**
     * Getters hand back the stored references as they are; the tags list and roles object are not
     * copied.
     */
    public final List<String> getTags() {
        return this.tags;
    }

    public final String getUrl() {
        return this.url;
    }

    public final Boolean getIsActive() {
        return this.isActive;
    }

    public final Boolean getIsApproved() {
        return this.isApproved;
    }

    public final Boolean getIsConfirmed() {
        return this.isConfirmed;
    }

    @Override
    public String toString() {
        String id = this.id;
        String email = this.email;
        String avatar = this.avatar;
        String nickname = this.nickname;
        String displayName = this.displayName;
        Boolean isActive = this.isActive;
        Boolean local = this.local;
        PleromaRoles pleromaRoles = this.roles;
        List<String> tags = this.tags;
        Boolean isConfirmed = this.isConfirmed;
        Boolean isApproved = this.isApproved;
        String url = this.url;
        String registrationReason = this.registrationReason;
        String actorType = this.actorType;
        String createdAt = this.createdAt;
        // Builds the text in the same field order as hashCode, producing PleromaAdminUser(id=...,
        // email=..., ...) through createdAt.
        StringBuilder builder = StringUtils.startWithStrings("PleromaAdminUser(id=", id, ", email=", email, ", avatar=");
        StringUtils.appendAll(builder, avatar, ", nickname=", nickname, ", displayName=");
        builder.append(displayName);
        builder.append(", isActive=");
        // The Object casts choose StringBuilder.append(Object), which writes a null as the text
        // null instead of failing.
        builder.append((Object) isActive);
        builder.append(", local=");
        builder.append((Object) local);
        builder.append(", roles=");
        builder.append((Object) pleromaRoles);
        builder.append(", tags=");
        builder.append((Object) tags);
        builder.append(", isConfirmed=");
        builder.append((Object) isConfirmed);
        builder.append(", isApproved=");
        builder.append((Object) isApproved);
        builder.append(", url=");
        builder.append(url);
        builder.append(", registrationReason=");
        StringUtils.appendAll(builder, registrationReason, ", actorType=", actorType, ", createdAt=");
        return StringUtils.appendAndBuild(builder, createdAt, ")");
    }
}
