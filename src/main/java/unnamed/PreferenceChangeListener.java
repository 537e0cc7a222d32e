/*
 * Extends the androidx preference change callback and redeclares its single method, which returns
 * whether the new value should be stored.
 */
package unnamed;

import androidx.preference.Preference;

public interface PreferenceChangeListener extends Preference.OnPreferenceChangeListener {
  boolean onPreferenceChange(Preference preference, Object newValue);
}
