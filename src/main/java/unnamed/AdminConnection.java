package unnamed;

import com.google.gson.Gson;
import retrofit2.Retrofit;

/**
 * What an admin client is built on: the signed-in account, its server's capabilities, the account's
 * Retrofit (its host and token) that makes the client's services, and the app's Gson.
 */
public final class AdminConnection {
    public final Account account;
    public final ServerCapabilities capabilities;
    public final Retrofit retrofit;
    public final Gson gson;

    public AdminConnection(Account account, ServerCapabilities capabilities, Retrofit retrofit, Gson gson) {
        this.account = account;
        this.capabilities = capabilities;
        this.retrofit = retrofit;
        this.gson = gson;
    }

    public final Account getAccount() {
        return account;
    }

    public final ServerCapabilities getCapabilities() {
        return capabilities;
    }
}
