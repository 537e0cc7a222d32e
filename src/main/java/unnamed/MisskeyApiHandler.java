/*
 * An InvocationHandler for a proxy API interface that answers Object methods itself and throws for
 * every other call. The error names the endpoint, taken from the first Retrofit HTTP-method
 * annotation on the method, or from the method name if there is none.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;

// Rejects every API call that Misskey servers cannot serve, naming the endpoint in the error.
public final class MisskeyApiHandler implements InvocationHandler {
    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object proxy, Method method, Object[] args) {
        String endpoint;
        // Methods declared on Object are answered here, so the proxy can be printed, hashed and
        // compared without throwing.
        if (DrawerUtils.equalsNullSafe(method.getDeclaringClass(), Object.class)) {
            String name = method.getName();
            if (DrawerUtils.equalsNullSafe(name, "toString")) {
                return "MisskeyMastodonApi.UNSUPPORTED";
            }
            if (DrawerUtils.equalsNullSafe(name, "hashCode")) {
                return System.identityHashCode(proxy);
            }
            // Any other Object method, in practice equals, gives true only when the argument is
            // this same proxy instance.
            return proxy == (args != null && args.length != 0 ? args[0] : null);
        }
        // Annotations are scanned in the order that getAnnotations returns them, and the first
        // GET, POST, PUT, PATCH, DELETE or HTTP annotation decides the endpoint text.
        Annotation[] annotations = method.getAnnotations();
        annotations.getClass();
        int i = 0;
        while (true) {
            if (i >= annotations.length) {
                endpoint = method.getName();
                endpoint.getClass();
                break;
            }
            Annotation annotation = annotations[i];
            if (annotation instanceof GET) {
                endpoint = StringUtils.concat("GET ", ((GET) annotation).value());
                break;
            }
            if (annotation instanceof POST) {
                endpoint = StringUtils.concat("POST ", ((POST) annotation).value());
                break;
            }
            if (annotation instanceof PUT) {
                endpoint = StringUtils.concat("PUT ", ((PUT) annotation).value());
                break;
            }
            if (annotation instanceof PATCH) {
                endpoint = StringUtils.concat("PATCH ", ((PATCH) annotation).value());
                break;
            }
            if (annotation instanceof DELETE) {
                endpoint = StringUtils.concat("DELETE ", ((DELETE) annotation).value());
                break;
            }
            if (annotation instanceof HTTP) {
                HTTP methodEndpoint = (HTTP) annotation;
                // A generic HTTP annotation gives its own method and path, for example "REPORT
                // some/path".
                endpoint = StringUtils.joinThree(methodEndpoint.method(), " ", methodEndpoint.path());
                break;
            }
            i++;
        }
        ApiException.Factory factory = ApiException.Companion;
        factory.getClass();
        // A method marked @GET("api/v1/x") throws an error with status 501 and the message
        // "Misskey servers don't have GET api/v1/x".
        throw ApiException.Factory.create(endpoint, 501, "Misskey servers don't have " + endpoint);
    }
}
