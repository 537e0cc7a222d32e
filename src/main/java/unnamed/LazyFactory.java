package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/** Kotlin's lazy(mode, initializer) and kotlinx.coroutines' emitAll. */
public class LazyFactory {
    /** The mark LongSparseMap leaves in a removed entry's slot until it compacts. */
    public static final Object TOMBSTONE = new Object();

    public static android.os.Bundle bundleOf(kotlin.Pair... pairs) {
        return androidx.core.os.BundleKt.bundleOf(pairs);
    }

    protected LazyFactory() {
    }

    /** lazy(mode, initializer). */
    public static Lazy lazy(LazyMode mode, Function0 initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.valueOf(mode.name()), initializer);
    }

    /** lazy(mode, initializer). */
    public static Lazy create(LazyMode mode, Function0 initializer) {
        return lazy(mode, initializer);
    }

    /** lazy(mode, initializer). */
    public static Lazy v(LazyMode mode, Function0 initializer) {
        return lazy(mode, initializer);
    }

    /** FlowCollector.emitAll(flow). */
    public static Object emitAll(FlowCollector collector, Flow flow, Continuation continuation) {
        return FlowKt.emitAll(collector, flow, continuation);
    }

    /** Deletes a file the app made for a result that did not come (ActivityResultHandler kind 1: the photo not taken). */
    public static void discardUri(android.content.Context context, android.net.Uri uri) {
        context.getContentResolver().delete(uri, null, null);
    }

    /** Writes a query from names and values in turn (name=value pairs joined by '&', a null value writes the name alone). */
    public static void appendQuery(java.util.List<String> namesAndValues, StringBuilder out) {
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            if (i > 0) out.append('&');
            out.append(namesAndValues.get(i));
            String value = namesAndValues.get(i + 1);
            if (value != null) out.append('=').append(value);
        }
    }
}
