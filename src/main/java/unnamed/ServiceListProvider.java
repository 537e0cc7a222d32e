/*
 * A HashHelper that supplies two call adapter factories, a PlaceholderFragment and then an
 * ExecutorAdapterFactory bound to the given executor, plus one RetrofitConverterFactory as its
 * only converter.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class ServiceListProvider extends HashHelper {
    @Override
    public final List callAdapterFactories(Executor executor) {
        return Arrays.asList(new AdapterFactory[]{new PlaceholderFragment(), new ExecutorAdapterFactory(executor)});
    }

    @Override
    public final List converterFactories() {
        return Collections.singletonList(new RetrofitConverterFactory((byte) 1));
    }

    public ServiceListProvider(byte kind) {
        super(kind);
    }
}
