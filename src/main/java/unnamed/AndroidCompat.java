/*
 * Static helpers that hide Android version differences and build app-specific values. They cover
 * whether unknown-source installs are allowed and which settings screen grants that, IME fitting
 * for a window, a font weight derived from the system adjustment, and view alpha with a fallback
 * path. Moderation notifications are cancelled under id 1 and told apart by tags built from the
 * account id; moderationTag and authorizeTag build those tags and clearModerationNotifications
 * cancels them. translationErrorMessage turns a failure into a localized message. The static
 * sUseNativeAlpha flag is the state the two alpha methods share.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import social.ree.chudsky.R;

public abstract class AndroidCompat {
    /**
     * Shared by getViewAlpha and setViewAlpha across all instances: it starts true and is switched
     * off for good the first time ViewAlphaCompat throws NoSuchMethodError.
     */
    public static boolean sUseNativeAlpha = true;
    public static Field reflectedField;
    public static boolean reflectedFieldFetched;

    public static boolean canInstallUnknownApps(final Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        // Before API 26 there is no per-app permission, so the device-wide secure setting decides;
        // a missing setting reads as 0, and only the value 1 counts as allowed.
        final int installSetting = Settings.Secure.getInt(context.getContentResolver(), "install_non_market_apps", 0);
        boolean allowed = true;
        if (installSetting != 1) {
            allowed = false;
        }
        return allowed;
    }

    /**
     * The settings screen that grants the install permission: from API 26 the app's own unknown-sources
     * screen, addressed by its package URI; before, the general security settings.
     */
    public static Intent unknownSourcesSettingsIntent(final Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            return new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + context.getPackageName()));
        }
        return new Intent("android.settings.SECURITY_SETTINGS");
    }

    public static String authorizeTag(final Account account) {
        // getClass() throws a NullPointerException on a null account before any tag is built; the
        // same early null check recurs in the methods below.
        account.getClass();
        return StringBuilders.surround(account.id, "moderation:", ":authorize");
    }

    /**
     * Cancels this account's moderation notifications in two passes: first the shown notifications
     * with id 1 whose tag starts with the account prefix, then every tag that moderationTag and
     * authorizeTag can produce for the account.
     */
    public static void clearModerationNotifications(final Account account, final Context context) {
        context.getClass();
        account.getClass();
        final androidx.core.app.NotificationManagerCompat helper = androidx.core.app.NotificationManagerCompat.from(context);
        final String prefix = StringBuilders.surround(account.id, "moderation:", ":");
        final NotificationManager notificationManager = (NotificationManager)context.getSystemService((Class)NotificationManager.class);
        // getSystemService can return null; the scan is then skipped, but the fixed tags below are
        // still cancelled.
        if (notificationManager != null) {
            final StatusBarNotification[] activeNotifications = notificationManager.getActiveNotifications();
            if (activeNotifications != null) {
                final ArrayList<StatusBarNotification> list = new ArrayList<StatusBarNotification>();
                for (int length = activeNotifications.length, j = 0; j < length; ++j) {
                    final StatusBarNotification statusBarNotification = activeNotifications[j];
                    if (statusBarNotification.getId() == 1) {
                        final String tag = statusBarNotification.getTag();
                        if (tag != null && StringExtensions.startsWith(tag, false, prefix)) {
                            list.add(statusBarNotification);
                        }
                    }
                }
                final ArrayList<StatusBarNotification> list2 = list;
                for (int length2 = list2.size(), k = 0; k < length2; ++k) {
                    helper.cancel(list2.get(k).getTag(), 1);
                }
            }
        }
        // Cancelling each known AccountInfo2 tag and the authorize tag by name also covers the
        // case where the active list could not be read.
        final kotlin.enums.EnumEntries accounts = AccountInfo2.entries;
        final java.util.Iterator iterator = accounts.iterator();
        while (iterator.hasNext()) {
            helper.cancel(moderationTag(account, (AccountInfo2)iterator.next()), 1);
        }
        helper.cancel(authorizeTag(account), 1);
    }

    public static String troubleshootingUrl(final String s) {
        return "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat(s);
    }

    /** The view and all its descendants, depth first, each view before its own (a sequence built anew per iteration). */
    public static final KindIterable createViewFlow(final View view) {
        view.getClass();
        return new KindIterable(new ViewChildrenCoroutine(view, null), (byte) 1);
    }

    public static DecimalFormatSymbols getDecimalSymbols(final Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }

    public static Typeface adjustTypefaceWeight(final Configuration configuration, final Typeface typeface) {
        // From API 31 the system may report a font weight adjustment; Integer.MAX_VALUE and 0 both
        // mean none applies. Otherwise the adjustment is added to the face's weight and the sum is
        // clamped with bounds 1 and 1000. For example, a face of weight 400 with an adjustment of
        // 300 becomes a weight 700 face with the same italic setting.
        if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Integer.MAX_VALUE && configuration.fontWeightAdjustment != 0 && typeface != null) {
            return Typeface.create(typeface, ChannelFlows.clampInt(configuration.fontWeightAdjustment + typeface.getWeight(), 1, 1000), typeface.isItalic());
        }
        // Null tells the caller that no adjusted face is needed, which also covers a null typeface
        // and older APIs.
        return null;
    }

    public static final String translationErrorMessage(final Context context, final Throwable t) {
        t.getClass();
        // Any IOException maps to the network error message, whatever else it carries.
        if (t instanceof IOException) {
            final String string = context.getString(R.string.error_network);
            string.getClass();
            return string;
        }
        TranslationErrorCode code;
        if (t instanceof TranslationException) {
            code = ((TranslationException)t).code;
        }
        else {
            code = null;
        }
        // The switch key is the error code's ordinal plus one, or -1 when the throwable is not a
        // TranslationException or has no code. For example, ordinal 0 selects case 1 and ordinal 8
        // selects case 9.
        switch ((code == null) ? -1 : code.ordinal() + 1) {
            // A key outside -1 and 1..10 goes to Failures.unsupported(); the null after it is
            // reached only if that call returns.
            default: {
                Failures.unsupported();
                return null;
            }
            // This is the only case that reads the exception's language; when
            // LocaleUtils.formatLanguageName gives no name, the message without a language is
            // used.
            case 9: {
                final String formatLanguageName = LocaleUtils.formatLanguageName(((TranslationException)t).language);
                if (formatLanguageName == null) {
                    final String string2 = context.getString(R.string.error_translation_already_translated);
                    string2.getClass();
                    return string2;
                }
                final String string3 = context.getString(R.string.error_translation_already_in, new Object[] { formatLanguageName });
                string3.getClass();
                return string3;
            }
            case 8: {
                final String string4 = context.getString(R.string.error_translation_language_unknown);
                string4.getClass();
                return string4;
            }
            case 7: {
                final String string5 = context.getString(R.string.error_translation_language_not_downloaded);
                string5.getClass();
                return string5;
            }
            case 6: {
                final String string6 = context.getString(R.string.error_translation_language);
                string6.getClass();
                return string6;
            }
            case 5: {
                final String string7 = context.getString(R.string.error_translation_limit);
                string7.getClass();
                return string7;
            }
            case 4: {
                final String string8 = context.getString(R.string.error_translation_key_needed);
                string8.getClass();
                return string8;
            }
            case 3: {
                final String string9 = context.getString(R.string.error_translation_key_refused);
                string9.getClass();
                return string9;
            }
            case 2: {
                final String string10 = context.getString(R.string.error_translation_not_set_up);
                string10.getClass();
                return string10;
            }
            case 1: {
                final String string11 = context.getString(R.string.error_translation_unsupported);
                string11.getClass();
                return string11;
            }
            // A throwable with no translation code and the tenth code share the generic message.
            case -1:
            case 10: {
                final String string12 = context.getString(R.string.error_translation_generic);
                string12.getClass();
                return string12;
            }
        }
    }

    /**
     * Builds the same intents as unknownSourcesSettingsIntent, except that the parsed package URI
     * is passed through Objects.requireNonNull.
     */
    public static Intent unknownSourcesIntent(final Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            return new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Objects.requireNonNull(Uri.parse("package:" + context.getPackageName())));
        }
        return new Intent("android.settings.SECURITY_SETTINGS");
    }

    /**
     * Below API 30, the mask 0xFFFFFF0F clears only the four adjust bits and keeps the rest. For
     * example, a mode of 0x25 becomes 0x05 and then 0x15.
     */
    public static final void adjustWindowForIme(final Window window) {
        // From API 30, IME insets are added to the types the window already fits, and the changed
        // attributes are written back.
        if (Build.VERSION.SDK_INT >= 30) {
            final WindowManager.LayoutParams attributes = ((Window)window).getAttributes();
            attributes.setFitInsetsTypes(attributes.getFitInsetsTypes() | WindowInsets.Type.ime());
            ((Window)window).setAttributes(attributes);
        }
        else {
            // Replace the adjust bits with SOFT_INPUT_ADJUST_RESIZE
            ((Window)window).setSoftInputMode(0x10 | (((Window)window).getAttributes().softInputMode & 0xFFFFFF0F));
        }
    }

    /**
     * Gives tags of the form moderation:<account id>:<key>, one per AccountInfo2 entry, which is
     * what clearModerationNotifications cancels by name.
     */
    public static String moderationTag(final Account account, final AccountInfo2 accountInfo2) {
        account.getClass();
        accountInfo2.getClass();
        return "moderation:" + account.id + ":" + accountInfo2.key;
    }

    /**
     * Uses ViewAlphaCompat while the shared flag allows it; a NoSuchMethodError disables that path
     * for later calls of both alpha methods, and this call falls through to View.getAlpha.
     */
    public float getViewAlpha(final View view) {
        if (AndroidCompat.sUseNativeAlpha) {
            try {
                return ViewAlphaCompat.getAlpha(view);
            }
            catch (NoSuchMethodError noSuchMethodError) {
                AndroidCompat.sUseNativeAlpha = false;
            }
        }
        return view.getAlpha();
    }

    /**
     * Mirrors getViewAlpha: it returns right after a successful ViewAlphaCompat.setAlpha and
     * reaches View.setAlpha only when the flag is off or the call just failed.
     */
    public void setViewAlpha(final View view, final float alpha) {
        if (AndroidCompat.sUseNativeAlpha) {
            try {
                ViewAlphaCompat.setAlpha(view, alpha);
                return;
            }
            catch (NoSuchMethodError noSuchMethodError) {
                AndroidCompat.sUseNativeAlpha = false;
            }
        }
        view.setAlpha(alpha);
    }
}
