package unnamed;

import java.util.List;
import com.google.gson.JsonObject;

/**
 * Each call completes through its trailing continuation, and {id} is filled from the "id"
 * argument. getAccount uses a non-admin v1 path.
 */
public interface AdminService {
    @i03("api/v1/accounts/{id}")
    Object getAccount(@lx5("id") String str, ResultSource<? super JsonObject> continuation);

    @i03("api/v2/admin/accounts")
    Object getAccounts(ResultSource<? super List<AccountRecord>> continuation);

    @xo1("api/v1/admin/accounts/{id}")
    Object deleteAccount(@lx5("id") String str, ResultSource<? super UnitObject> continuation);

    @xo1("api/v1/admin/posts/{id}")
    Object deletePost(@lx5("id") String str, ResultSource<? super UnitObject> continuation);
}
