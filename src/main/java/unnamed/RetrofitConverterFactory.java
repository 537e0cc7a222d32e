/*
 * Retrofit converter factory; kind selects the behavior. Kind 0 supplies fixed converters from
 * WindowMetricsHelper for RequestBody request types and for ResponseBody, Void and Unit response
 * types. It returns null for anything else, so Retrofit asks the next factory. Any other kind
 * handles only Optional response types: it looks up the inner type's converter through Retrofit
 * and wraps it. For requests it defers to the base Converter.Factory.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;
import kotlin.Unit;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

public final class RetrofitConverterFactory extends Converter.Factory {
    public final byte kind;

    public RetrofitConverterFactory(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        switch (kind) {
            case 0: {
                Class clazz = Coroutines2.getRawType(type);
                final boolean assignableFrom = RequestBody.class.isAssignableFrom(clazz);
                if (assignableFrom) {
                    // Any subtype of RequestBody, not only RequestBody itself, gets this
                    // converter.
                    return WindowMetricsHelper.KIND_8;
                }
                return null;
            }
            default: {
                // Default case
                return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
            }
        }
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(
        Type type,
        Annotation[] annotations,
        Retrofit retrofit
    ) {
        switch (kind) {
            case 0: {
                // This is an exact type comparison, so a subclass of ResponseBody does not match.
                // A @Streaming annotation on the method selects KIND_9 in place of KIND_7.
                if (type == ResponseBody.class) {
                    if (Coroutines2.isAnnotationPresent(annotations, Streaming.class)) {
                        return WindowMetricsHelper.KIND_9;
                    } else {
                        return WindowMetricsHelper.KIND_7;
                    }
                }
                if (type == Void.class) {
                    return WindowMetricsHelper.KIND_11;
                }
                // Unit is matched only when Coroutines2.hasKotlinUnit is true.
                if (Coroutines2.hasKotlinUnit && type == Unit.class) {
                    return WindowMetricsHelper.KIND_10;
                }
                return null;
            }
            default: {
                // Optional<T> wraps the converter for T
                if (Coroutines2.getRawType(type) == Optional.class) {
                    // For example, with Optional<String> the upper bound of the first type
                    // argument is String. retrofit.responseBodyConverter then searches all
                    // registered factories for a String converter, and OptionalConverter wraps the
                    // result.
                    final Type argument = Coroutines2.getParameterUpperBound(0, (ParameterizedType) type);
                    final Converter<ResponseBody, Object> d = retrofit.responseBodyConverter(argument, annotations);
                    return new OptionalConverter(d);
                }
                return null;
            }
        }
    }
}
