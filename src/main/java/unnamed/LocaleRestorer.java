/*
 * Runnable with two jobs chosen by id. Id 0 copies the app's stored locales onto the platform on
 * API 33 and later, but only while the AndroidX AppLocalesMetadataHolderService component is not
 * yet enabled. Any other id calls ThemeModes.syncLocales. Case 0 always ends by setting
 * ThemeModes.localeSyncDone, even on older platforms or when there was nothing to copy.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

public final class LocaleRestorer implements Runnable {
    public LocaleRestorer(Context context, byte b) {
        this.id = b;
        this.context = context;
    }

    @Override
    public final void run() {
        AppLocaleList deferredLocales;
        byte Sb = this.id;
        Context ctx = this.context;
        switch (Sb) {
            case 0:
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(ctx, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    int componentSetting = ctx.getPackageManager().getComponentEnabledSetting(componentName);
                    // 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED. The component is
                    // enabled below, so later runs see 1 here and skip the copy.
                    if (componentSetting != 1) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            Object lms = ThemeModes.getLocaleManager();
                            if (lms != null) {
                                LocaleList platformLocales = CompatHelper3.getAppLocales(lms);
                                deferredLocales = new AppLocaleList(new LocaleListWrapper(platformLocales));
                            } else {
                                deferredLocales = AppLocaleList.EMPTY;
                            }
                        } else {
                            deferredLocales = ThemeModes.requestedLocales;
                            if (deferredLocales == null) {
                                deferredLocales = AppLocaleList.EMPTY;
                            }
                        }

                        boolean localesEmpty = deferredLocales.isEmpty();

                        if (localesEmpty) {
                            // No locales set on the platform yet: apply the ones the app has stored.
                            String appLocales = ExceptionUtils.readAppLocales(ctx);
                            // The platform locale manager; without it the stored locales are not
                            // applied, but the component is still enabled.
                            Object lm = ctx.getSystemService("locale");
                            if (lm != null) {
                                CompatHelper3.setApplicationLocalesCompat(lm, LocaleList.forLanguageTags(appLocales));
                            }
                        }

                        // Enable the metadata holder service.
                        ctx.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                ThemeModes.localeSyncDone = true;
                return;
            default:
                // Every non-zero id takes this path.
                ThemeModes.syncLocales(ctx);
                return;
        }
    }
    public final Context context;
    public final byte id;
}
