/*
 * Holds an access token read from JSON by Gson, with the token under the "access_token" key and an
 * optional scope under "scope". Equality and hashing cover both fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AccessToken
{
    @SerializedName("access_token")
    private final String accessToken;

    private final String scope;

    /**
     * A token built with this constructor has no scope.
     */
    public AccessToken(String accessToken)
    {
        this.accessToken = accessToken;
        this.scope = null;
    }

    public final String getAccessToken() { return this.accessToken; }

    public final String getScope() { return this.scope; }

    @Override
    public final String toString()
    {
        return "AccessToken(accessToken=" + this.accessToken + ", scope=" + this.scope + ")";
    }

    @Override
    public final int hashCode()
    {
        // accessToken must not be null, or this throws. Example: with a null scope the second term
        // adds 0, so the result is accessToken.hashCode() * 31.
        int result = this.accessToken.hashCode();

        result = (result * 31) + (this.scope == null ? 0 : this.scope.hashCode());

        return result;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other) return true;
        if (!(other instanceof AccessToken)) return false;

        AccessToken that = (AccessToken) other;
        // Intrinsics.areEqual treats two nulls as equal, so two tokens that both lack a scope
        // still match.
        if (!Intrinsics.areEqual(this.accessToken, that.accessToken)) return false;
        if (!Intrinsics.areEqual(this.scope, that.scope)) return false;
        return true;
    }
}
