/*
 * Dashboard service that holds a Pleroma admin API, the server's capabilities and a TimedCache,
 * and loads the dashboard by running PleromaDashboardsLoader inside a coroutine scope.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import java.util.Date;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class ServiceBinding2 implements DashboardService {
    private boolean periodic;
    private final PleromaAdminApi service;
    private final ServerCapabilities capabilities;
    private final TimedCache instance;

    public ServiceBinding2(PleromaAdminApi service, ServerCapabilities capabilities, TimedCache instance) {
        this.service = service;
        this.capabilities = capabilities;
        this.instance = instance;
    }

    public final ServerCapabilities getCapabilities() {
        return this.capabilities;
    }

    /**
     * Static accessor that lets code outside the class reach the cache.
     */
    public static final TimedCache getInstance(ServiceBinding2 pleromaDashboards) {
        return pleromaDashboards.instance;
    }

    public final PleromaAdminApi getService() {
        return this.service;
    }

    public static AdminMetric parseTimestamp(MetricKind metricKind, JsonElement jsonElement) {
        if (jsonElement != null) {
            // Only numeric primitives are accepted
            if (!(jsonElement instanceof JsonPrimitive) || !(((JsonPrimitive) jsonElement).isNumber())) {
                jsonElement = null;
            }
            if (jsonElement != null) {
                // Example: the JSON number 42 gives an AdminMetric with value 42, while the string
                // "42" is a primitive but not a number, so it gives null.
                long value = jsonElement.getAsLong();
                return new AdminMetric(metricKind, value, null, null, 28);
            }
        }
        return null;
    }

    public final Object loadDashboard(Date date, Date date2, Continuation continuation) {
        // The date arguments are not passed on; the loader works from this binding alone, and
        // coroutineScope suspends until all of its children complete.
        return CoroutineScopeKt.coroutineScope((scope, scopeContinuation) -> new PleromaDashboardsLoader(this).load((CoroutineScope) scope, (Continuation) scopeContinuation), continuation);
    }

    public final boolean isPeriodic() {
        return this.periodic;
    }
}
