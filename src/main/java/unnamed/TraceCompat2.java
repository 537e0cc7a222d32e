/*
 * Answers whether system tracing is enabled on any API level. From API 29 it calls Trace.isEnabled
 * directly; below 29 the static initializer looks up TRACE_TAG_APP and Trace.isTagEnabled once,
 * and isEnabled invokes that method on each call.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class TraceCompat2 {
    public static final Method isTagEnabledMethod;
    public static final long TRACE_TAG_APP;

    static {
        long traceTagApp = 0L;
        Method tagEnabledMethod = null;
        // Reflection runs only below API 29; a failure is swallowed. A failure in the three later
        // lookups keeps the tag and method already found, since the locals are set as each step
        // succeeds.
        if (Build.VERSION.SDK_INT < 29) {
            try {
                Field field = Trace.class.getField("TRACE_TAG_APP");
                traceTagApp = field.getLong(null);
                tagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
                Class[] traceTagArgs = new Class[]{Long.TYPE, String.class, Integer.TYPE};
                Trace.class.getMethod("asyncTraceBegin", traceTagArgs);
                Trace.class.getMethod("asyncTraceEnd", traceTagArgs);
                Trace.class.getMethod("traceCounter", traceTagArgs);
            } catch (Exception e) {

            }

        }
        TRACE_TAG_APP = traceTagApp;
        isTagEnabledMethod = tagEnabledMethod;
    }

    public static boolean isEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return Trace.isEnabled();
        } else {
            // A null method, a failed invocation or any other exception yields false, so callers
            // see tracing as off.
            try {
                Method isTagEnabledMethod = TraceCompat2.isTagEnabledMethod;
                Object[] invokeArgs = new Object[]{TRACE_TAG_APP};
                Object result = isTagEnabledMethod.invoke(null, invokeArgs);
                Boolean boolResult = (Boolean) result;
                return boolResult;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
