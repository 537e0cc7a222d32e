package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

/**
 * Kind 0 handles the built-in body types. Any other kind only unwraps Optional responses. For a
 * type it does not handle, each returns null, so the lookup moves on to other factories.
 */
public final class RetrofitConverterFactory extends ConverterFactoryBase {
    public final byte kind;

    public RetrofitConverterFactory(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public Transformer2 getRequestBodyConverter(Type type) {
        switch (kind) {
            case 0: {
                Class clazz = Coroutines2.getRawType(type);
                final boolean assignableFrom = PayloadBody.class.isAssignableFrom(clazz);
                // Only request types assignable to PayloadBody get a converter.
                if (assignableFrom) {
                    return WindowMetricsHelper.KIND_8;
                }
                return null;
            }
            default: {
                // Default case
                return super.getRequestBodyConverter(type);
            }
        }
    }

    @Override
    public final Transformer2 getResponseBodyConverter(
        Type type,
        Annotation[] annotations,
        RetrofitBuilder retrofit
    ) {
        switch (kind) {
            case 0: {
                if (type == HttpResponseBody.class) {
                    // A response body annotated StreamedBody gets a different converter from one
                    // without the annotation.
                    if (Coroutines2.isAnnotationPresent(annotations, StreamedBody.class)) {
                        return WindowMetricsHelper.KIND_9;
                    } else {
                        return WindowMetricsHelper.KIND_7;
                    }
                }
                if (type == Void.class) {
                    return WindowMetricsHelper.KIND_11;
                }
                // Unit is matched only when the Kotlin Unit type is available.
                if (Coroutines2.hasKotlinUnit && type == UnitObject.class) {
                    return WindowMetricsHelper.KIND_10;
                }
                return null;
            }
            default: {
                // Optional<T> wraps the converter for T
                if (Coroutines2.getRawType(type) == Optional.class) {
                    // The type must be parameterized, or this cast fails. The converter for the
                    // type argument is looked up and then wrapped.
                    final Type argument = Coroutines2.getParameterUpperBound(0, (ParameterizedType) type);
                    final Transformer2 d = retrofit.getResponseBodyConverter(argument, annotations);
                    return new ParserContext(d);
                }
                return null;
            }
        }
    }
}
