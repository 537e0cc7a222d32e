package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.window.layout.WindowMetrics;
import androidx.window.layout.util.DensityCompatHelper;

/**
 * Builds androidx.window's WindowMetrics (WindowMetricsInfo) from an Activity or from a plain Context.
 */
public interface AdProviderFactory {
    WindowMetrics createForActivity(Activity activity, DensityCompatHelper densityProvider);

    WindowMetrics createForContext(Context context, DensityCompatHelper densityProvider);
}
