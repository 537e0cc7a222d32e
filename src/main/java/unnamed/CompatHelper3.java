/*
 * Collects static one-line pass-throughs to Android framework methods that exist only on newer API
 * levels: typed Intent extras, accessibility node queries, list selection state, shortcut surfaces
 * and per-app locales. Each method makes one direct platform call, so callers must check the
 * device's API level before calling it.
 */
package unnamed;

import android.app.LocaleManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.os.LocaleList;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AbsListView;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class CompatHelper3 {

    public static String getUniqueId(AccessibilityNodeInfo info){
        return info.getUniqueId();
    }

    /**
     * cls is the expected class of the list elements; this typed overload replaces the untyped
     * getter.
     */
    public static ArrayList getParcelableArrayListExtraCompat(Intent fromIntent, String name, Class cls){
        return fromIntent.getParcelableArrayListExtra(name, cls);
    }

    public static Object getParcelableExtraCompat(Intent fromIntent, String name, Class cls){
        return fromIntent.getParcelableExtra(name, cls);
    }

    public static Serializable getSerializableExtraCompat(Intent fromIntent, String name, Class cls){
        return fromIntent.getSerializableExtra(name, cls);
    }

    /**
     * The getter and the setter below read and write the same flag on the list.
     */
    public static boolean isSelectedChildViewEnabledCompat(AbsListView popup) {
        return popup.isSelectedChildViewEnabled();
    }

    public static void setSelectedChildViewEnabledCompat(AbsListView popup, boolean buttonIsDown) {
        popup.setSelectedChildViewEnabled(buttonIsDown);
    }

    public static void setExcludedFromSurfaces(ShortcutInfo.Builder builder){
        // A zero mask sets no surface flags, so the shortcut is not excluded from any surface.
        builder.setExcludedFromSurfaces(0);
    }

    public static boolean isTextSelectableCompat(AccessibilityNodeInfo info){
        return info.isTextSelectable();
    }

    /**
     * i must be a LocaleManager, or the cast throws ClassCastException; getAppLocalesCompat below
     * does exactly the same thing.
     */
    public static LocaleList getAppLocales(Object i) {
        LocaleManager manager = (LocaleManager)i;
        return manager.getApplicationLocales();
    }

    public static LocaleList getAppLocalesCompat(Object i) {
        LocaleManager manager = (LocaleManager)i;
        return manager.getApplicationLocales();
    }

    /**
     * Replaces the application's locale list with newFrom through the same LocaleManager cast.
     */
    public static void setApplicationLocalesCompat(Object i, LocaleList newFrom) {
        LocaleManager manager = (LocaleManager)i;
        manager.setApplicationLocales(newFrom);
    }

}
