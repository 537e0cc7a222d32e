/*
 * A Retrofit converter factory that turns request and response bodies to and from Java objects
 * with one shared Gson instance. For each declared type Retrofit asks it for a converter; the type
 * is wrapped in a TypeToken, Gson supplies the matching TypeAdapter, and that Gson and adapter
 * pair is handed to a request or a response converter.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

    public final com.google.gson.Gson gson;

    public GsonConverterFactory(com.google.gson.Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeToken typeToken = TypeToken.get(type);
        com.google.gson.Gson gson = this.gson;
        com.google.gson.TypeAdapter adapter = gson.getAdapter(typeToken);
        return new GsonRequestConverter(gson, adapter);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeToken typeToken = TypeToken.get(type);
        com.google.gson.Gson gson = this.gson;
        com.google.gson.TypeAdapter adapter = gson.getAdapter(typeToken);
        return new GsonResponseConverter(gson, adapter, (byte) 20);
    }
}
