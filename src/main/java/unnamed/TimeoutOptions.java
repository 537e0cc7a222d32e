/*
 * Fixed choices for a timeout setting: 30, 60 and 120, each paired with the string resource that
 * labels it, in ascending order.
 */
package unnamed;

import java.util.List;

import social.ree.chudsky.R;

public abstract class TimeoutOptions {
    public static final List TIMEOUT_OPTIONS = AppUtils.listOf(
            new TimeoutOption(30, R.string.settings_timeout_30_seconds),
            new TimeoutOption(60, R.string.settings_timeout_1_minute),
            new TimeoutOption(120, R.string.settings_timeout_2_minutes)
    );
}
