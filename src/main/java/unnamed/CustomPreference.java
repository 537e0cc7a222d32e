/*
 * Plain Preference subclass that adds no behavior. It keeps only the constructor used when
 * inflating from XML.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public final class CustomPreference extends Preference {

	public CustomPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
