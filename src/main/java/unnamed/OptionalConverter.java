package unnamed;

import java.io.IOException;
import java.util.Optional;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/** RetrofitConverterFactory's Optional response: the body converted for the type argument, empty where that gives null. */
public final class OptionalConverter implements Converter<ResponseBody, Optional<Object>> {
    private final Converter<ResponseBody, Object> delegate;

    public OptionalConverter(Converter<ResponseBody, Object> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Optional<Object> convert(ResponseBody value) throws IOException {
        return Optional.ofNullable(delegate.convert(value));
    }
}
