package unnamed;

import com.google.gson.reflect.TypeToken;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Builds converters from one Gson instance; each call looks up the adapter for the requested type.
 */
public final class GsonConverterFactory extends ConverterFactory {

    public final com.google.gson.Gson gson;

    public GsonConverterFactory(com.google.gson.Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Transformer2 a(Type type) {
        TypeToken typeToken = TypeToken.get(type);
        com.google.gson.Gson gson = this.gson;
        com.google.gson.TypeAdapter adapter = gson.getAdapter(typeToken);
        return new GsonRequestConverter(gson, adapter);
    }

    @Override
    public final Transformer2 b(Type type, Annotation[] annotations, RetrofitBuilder retrofit) {
        TypeToken typeToken = TypeToken.get(type);
        com.google.gson.Gson gson = this.gson;
        com.google.gson.TypeAdapter adapter = gson.getAdapter(typeToken);
        return new GsonResponseConverter(gson, adapter, (byte) 20);
    }
}
