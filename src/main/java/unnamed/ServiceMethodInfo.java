/*
 * Holds one service method's request description, copied field by field from a
 * ServiceMethodBuilder; every field is final.
 */
package unnamed;

import java.lang.reflect.Method;
import okhttp3.MediaType;

public final class ServiceMethodInfo {
    public final Class serviceClass;
    public final Method method;

    public final ServiceUrl converterFactory;
    public final String relativeUrl;
    public final String httpMethod;
    public final ProtocolErrorCode callAdapter;
    public final MediaType responseConverter;
    public final boolean hasBody;
    public final boolean isFormEncoded;
    public final boolean isMultipart;
    /**
     * Stores the builder's own array, not a copy, so later changes to its elements show up here
     * too.
     */
    public final ParamHandler[] parameterHandlers;
    public final boolean isSuspend;

    public ServiceMethodInfo(ServiceMethodBuilder jvmMethod) {
        serviceClass = jvmMethod.serviceClass;
        method = jvmMethod.method;
        // The converter factory comes from the builder's owner, not from the builder itself.
        converterFactory = jvmMethod.owner.converterFactory;
        relativeUrl = jvmMethod.relativeUrl;
        httpMethod = jvmMethod.httpMethod;
        callAdapter = jvmMethod.callAdapter;
        responseConverter = jvmMethod.responseConverter;
        hasBody = jvmMethod.hasBody;
        isFormEncoded = jvmMethod.isFormEncoded;
        isMultipart = jvmMethod.isMultipart;
        parameterHandlers = jvmMethod.parameterHandlers;
        isSuspend = jvmMethod.isSuspend;
    }
}
