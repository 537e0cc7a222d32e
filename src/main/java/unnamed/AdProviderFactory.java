package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Builds WindowMetricsInfo from an Activity or from a plain Context.
 */
public interface AdProviderFactory {
    WindowMetricsInfo createForActivity(Activity activity, DensityProvider densityProvider);

    WindowMetricsInfo createForContext(Context context, DensityProvider densityProvider);
}
