package unnamed;

import kotlin.coroutines.Continuation;
import com.google.gson.JsonElement;

/**
 * Every call names its target domain separately from the path.
 */
public interface InstanceApi {
    @ft5("api/sw/unregister")
    hw0<dq6> unregisterPush(@u93("domain") String domain, @yq0 pn6 body);

    @ft5("api/{endpoint}")
    @ka3("Cache-Control: no-store")
    Object requestEndpointUncached(@u93("domain") String domain, @lx5(encoded = true, value = "endpoint") String endpoint, @yq0 pn6 body, Continuation<? super zp6<JsonElement>> continuation);

    @ft5("api/drive/files/create")
    @td5
    Object uploadDriveFile(@u93("domain") String domain, @zw5("i") pn6 token, @zw5 vd5 filePart, @zw5("comment") pn6 comment, @zw5("isSensitive") pn6 isSensitive, Continuation<? super zp6<JsonElement>> continuation);

    @ft5("api/sw/register")
    hw0<PushRegistration> registerPush(@u93("domain") String domain, @yq0 pn6 body);

    @ft5("api/{endpoint}")
    Object requestEndpoint(@u93("domain") String domain, @lx5(encoded = true, value = "endpoint") String endpoint, @yq0 pn6 body, Continuation<? super zp6<JsonElement>> continuation);

    /**
     * Reads the node-info index from the domain's .well-known/nodeinfo path.
     */
    @i03(".well-known/nodeinfo")
    Object fetchNodeInfo(@u93("domain") String domain, Continuation<? super NodeInfoIndex> continuation);

    @i03("url")
    Object fetchUrl(@u93("domain") String domain, @se6("url") String url, @se6("lang") String lang, Continuation<? super zp6<JsonElement>> continuation);
}
