package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A Mastodon account as the API returns it. Only the fields that the client code reads so far.
 */
public final class AccountDto {
    private String id;
    @SerializedName("username")
    private String localUsername;
    @SerializedName("acct")
    private String username;
    @SerializedName("display_name")
    private String displayName;
    private String url;

    public final String getId() { return this.id; }

    public final String getLocalUsername() { return this.localUsername; }

    public final String getUsername() { return this.username; }

    public final String getDisplayName() { return this.displayName; }

    public final String getUrl() { return this.url; }
}
