/*
 * Computes window metrics, meaning bounds and density, from WindowManager's current window
 * metrics. Activity metrics are delegated to CompatMetricsCalculator. Context metrics use the
 * context's own WindowManager when it is a UI context, and the application context's otherwise.
 * The two static instances behave identically.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import androidx.window.layout.WindowMetrics;

import java.util.Objects;

public final class WindowMetricsCalculatorImpl implements DensityProvider, MetricsCalculator {
    public static final WindowMetricsCalculatorImpl INSTANCE = new WindowMetricsCalculatorImpl();
    public static final WindowMetricsCalculatorImpl INSTANCE_COMPAT = new WindowMetricsCalculatorImpl();

    @Override
    public WindowMetrics computeActivityMetrics(Activity activity, DensityProvider density) {
        return CompatMetricsCalculator.INSTANCE.computeActivityMetrics(activity, density);
    }

    @Override
    public WindowMetrics computeContextMetrics(Context context, DensityProvider density) {
        WindowManager windowManager;
        if (context.isUiContext()) {
            windowManager = context.getSystemService(WindowManager.class);
        } else {
            // A non-UI context is not tied to a window, so the application context's WindowManager
            // is queried instead.
            windowManager = context.getApplicationContext().getSystemService(WindowManager.class);
        }
        // getCurrentWindowMetrics is called twice, so the bounds and the density come from two
        // separate snapshots.
        return new WindowMetrics(Objects.requireNonNull(windowManager.getCurrentWindowMetrics().getBounds()), windowManager.getCurrentWindowMetrics().getDensity());
    }

    @Override
    public float getDensity(Context context) {
        // Unlike computeContextMetrics, this reads the given context's WindowManager directly,
        // without checking whether it is a UI context.
        return context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getDensity();
    }
}
