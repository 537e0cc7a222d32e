package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.preference.Preference;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import com.mikepenz.iconics.utils.IconicsConvertersKt;
import com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt;

/**
 * A settings hub row: a title and a summary beside the icon drawn in the row's colour (a colour
 * resource). Not stored.
 */
public final class SettingsEntryPreference extends Preference {
    public SettingsEntryPreference(Context context, String title, String summary, GoogleMaterial.Icon icon, int color) {
        super(context, null);
        setPersistent(false);
        setTitle(title);
        setSummary(summary);
        IconicsDrawable drawable = new IconicsDrawable(context, icon);
        IconicsDrawableExtensionsKt.setColorInt(drawable, ContextCompat.getColor(context, color));
        IconicsConvertersKt.setSizeDp(drawable, 24);
        setIcon(drawable);
    }
}
