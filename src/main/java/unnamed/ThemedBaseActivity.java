/*
 * Base activity that applies the user's look and handles common chores. onCreate reads default
 * shared preferences for the black theme, accent colour and text size, and sets the task
 * description. It also makes non-floating windows draw edge to edge with transparent bars whose
 * icon colour follows the background, and sends a signed-out user to login. onContentChanged gives
 * the content view an insets listener seeded with its starting padding. requestPermissionsCompat
 * stores a callback under a request code, and onRequestPermissionsResult removes and runs it.
 * Before API 33, starting and finishing use slide transitions.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import com.fenbevex.tusky.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.preference.PreferenceManager;
import androidx.emoji2.text.EmojiCompat;

import com.google.android.material.color.DynamicColors;
import com.google.android.material.color.DynamicColorsOptions;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import org.koin.java.KoinJavaComponent;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public abstract class ThemedBaseActivity extends CompatActivity {
    /**
     * The launcher icon is decoded once per process and shared by all instances; only the
     * pre-API-28 task description uses it.
     */
    public static Bitmap cachedTaskIcon;
    public static boolean cachedIconLoaded = false;

    public final Lazy accountModel = KoinJavaComponent.inject(AccountManager.class);
    /**
     * Maps boxed int request codes to waiting permission callbacks; each entry is removed when its
     * result arrives.
     */
    public final HashMap pendingPermissionCallbacks = new HashMap();

    @Override
    public void finish() {
        super.finish();
        // Slide transition only before Android 13.
        if (Build.VERSION.SDK_INT < 33) {
            // overridePendingTransition takes effect only when called after finish, which is why
            // it follows super.finish.
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }

    public View contentView;

    @Override
    public final void onContentChanged() {
        View newContent = this.findViewById(android.R.id.content);
        // Floating windows such as dialogs are skipped, and the same content view never gets a
        // second listener.
        if (!this.getWindow().isFloating() && newContent != null && newContent != this.contentView) {
            this.contentView = newContent;

            // Captures the padding as it stands now, before any insets arrive, and hands it to the
            // listener.
            InitialPaddingListener initialPadding = new InitialPaddingListener(
                    newContent.getPaddingLeft(),
                    newContent.getPaddingTop(),
                    newContent.getPaddingRight(),
                    newContent.getPaddingBottom());

            ViewCompat.setOnApplyWindowInsetsListener(newContent, initialPadding);

            // Requests an insets dispatch so the new listener runs without waiting for the next
            // change.
            newContent.requestApplyInsets();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Loading starts only when EmojiCompat is configured and its load state is 3.
        if (EmojiCompat.isConfigured() && EmojiCompat.get().getLoadState() == 3) {
            EmojiCompat.get().load();
        }

        super.onCreate(savedInstanceState);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String theme = prefs.getString("appTheme", "night");
        // Theme and style changes affect only views inflated afterwards, so subclasses must set
        // their content after this method runs.
        if (Intrinsics.areEqual(theme, "black")) {
            this.setTheme(R.style.TuskyBlackTheme);
        }

        String accentKey = prefs.getString("accentColor", null);
        ArrayList accentColors = AccentColor.getAccentColors();
        AccentColor accent = null;
        for (int i = 0; i < accentColors.size(); i++) {
            AccentColor candidate = (AccentColor) accentColors.get(i);
            if (candidate.key.equals(accentKey)) {
                accent = candidate;
                break;
            }
        }
        // A missing or unknown accent key falls back to AccentColor.DEFAULT.
        if (accent == null) {
            accent = AccentColor.DEFAULT;
        }
        if (accent == AccentColor.SYSTEM) {
            DynamicColorsOptions.Builder builder = new DynamicColorsOptions.Builder();
            builder.setThemeOverlay(accent.styleRes);
            DynamicColorsOptions config = builder.build();
            // The system accent is applied only when the device offers dynamic colours; otherwise
            // no accent style is applied.
            if (DynamicColors.isDynamicColorAvailable()) {
                final int styleRes;
                // With no overlay in the options, the overlay comes from the theme's
                // dynamicColorThemeOverlay attribute.
                if (config.getThemeOverlay() == 0) {
                    final TypedArray a = obtainStyledAttributes(new int[]{com.google.android.material.R.attr.dynamicColorThemeOverlay});
                    styleRes = a.getResourceId(0, 0);
                    a.recycle();
                } else {
                    styleRes = config.getThemeOverlay();
                }
                com.google.android.material.color.ThemeUtils.applyThemeOverlay(this, styleRes);
            }
        } else {
            // force true lets the accent overwrite values the theme already set.
            this.getTheme().applyStyle(accent.styleRes, true);
        }

        final String taskLabel = this.getString(R.string.app_name);
        final int color = MaterialColors.getColor(this, R.attr.colorSurface, Color.BLACK);
        final ActivityManager.TaskDescription description;
        // API 33 and later use the builder with an icon resource, API 28 to 32 pass the resource
        // id, and older versions need the decoded bitmap.
        if (Build.VERSION.SDK_INT >= 33) {
            description = new ActivityManager.TaskDescription.Builder()
                    .setLabel(taskLabel)
                    .setIcon(R.mipmap.ic_launcher)
                    .setPrimaryColor(color)
                    .build();
        } else if (Build.VERSION.SDK_INT >= 28) {
            description = new ActivityManager.TaskDescription(taskLabel, R.mipmap.ic_launcher, color);
        } else {
            if (!cachedIconLoaded) {
                cachedTaskIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
                cachedIconLoaded = true;
            }
            description = new ActivityManager.TaskDescription(taskLabel, cachedTaskIcon, color);
        }
        this.setTaskDescription(description);

        final int textSizeStyle;
        String textSize = prefs.getString("statusTextSize", "medium");
        // A null value or any unrecognised value selects the medium text size.
        if (textSize == null) {
            textSizeStyle = R.style.TextSizeMedium;
        } else {
            switch (textSize) {
                case "smallest":
                    textSizeStyle = R.style.TextSizeSmallest;
                    break;
                case "small":
                    textSizeStyle = R.style.TextSizeSmall;
                    break;
                case "medium":
                default:
                    textSizeStyle = R.style.TextSizeMedium;
                    break;
                case "large":
                    textSizeStyle = R.style.TextSizeLarge;
                    break;
                case "largest":
                    textSizeStyle = R.style.TextSizeLargest;
                    break;
            }
        }
        // force false keeps attributes the theme already set, so the text size style only fills in
        // the rest.
        this.getTheme().applyStyle(textSizeStyle, false);

        if (!this.getWindow().isFloating()) {

            Window window = this.getWindow();
            Objects.requireNonNull(window);

            // Makes sure the decor view exists before the window flags below are changed.
            window.getDecorView();
            // Content draws behind the status and navigation bars, and both bars are made fully
            // transparent.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);

            if (Build.VERSION.SDK_INT >= 28) {
                final int mode;
                if (Build.VERSION.SDK_INT >= 30) {
                    // API 30 and later lay content into cutouts on every edge; API 28 and 29 only
                    // along the short edges.
                    mode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
                } else {
                    mode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }

                WindowManager.LayoutParams wmlp = window.getAttributes();
                // Attributes are written back only when the cutout mode actually differs.
                if (wmlp.layoutInDisplayCutoutMode != mode) {
                    wmlp.layoutInDisplayCutoutMode = mode;
                    window.setAttributes(wmlp);
                }
            }

            if (Build.VERSION.SDK_INT >= 29) {
                // Turns off the system scrim that would otherwise be drawn behind the transparent
                // bars.
                window.setStatusBarContrastEnforced(false);
                window.setNavigationBarContrastEnforced(false);
            }

            if (Intrinsics.areEqual(theme, "black")) {
                if (Build.VERSION.SDK_INT >= 29) {
                    this.getWindow().setNavigationBarContrastEnforced(false);
                    this.getWindow().setStatusBarContrastEnforced(false);
                }
            }

            // Background luminance decides the bar icon colour. A white background (1.0) turns on
            // light bars, which gives dark icons; a black one (0.0) keeps light icons.
            boolean lightTheme = ColorUtils.calculateLuminance(MaterialColors.getColor(this, android.R.attr.colorBackground, Color.BLACK)) > 0.5;
            Window w = this.getWindow();
            View decor = this.getWindow().getDecorView();
            // Picks the light-bar implementation for the running API level.
            final WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(w, decor);
            controller.setAppearanceLightStatusBars(lightTheme);
            controller.setAppearanceLightNavigationBars(lightTheme);

            if (Build.VERSION.SDK_INT < 26) {
                // APIs 21-25 don't have a setting for a light navbar, so we force black for
                // max contrast with white controls.
                getWindow().setNavigationBarColor(0xff000000);
            }
        }

        // Any activity except LoginActivity needs an active account. Without one, it opens login
        // with NEW_TASK and CLEAR_TOP and finishes itself.
        if (requiresAuthentication() && ((AccountManager) this.accountModel.getValue()).activeAccount == null) {
            // You're now going to the Login page, you're not authorised to see this.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivityWithAnimation(intent);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // remove both fetches and drops the callback, so each callback runs at most once. An
        // unknown request code does nothing.
        PermissionCallback callback = (PermissionCallback) this.pendingPermissionCallbacks.remove(requestCode);

        if (callback != null) {
            callback.onResult(permissions, grantResults);
        }
    }

    public final void finishWithoutTransition() {
        // Calls the framework finish directly, bypassing this class's finish and its slide
        // transition.
        super.finish();
    }

    public final void requestPermissionsCompat(String[] permissions, PermissionCallback callback) {
        ArrayList notGranted = new ArrayList();

        for (String p : permissions) {
            // A nonzero result means not granted, so only permissions still lacking are collected.
            if (ContextCompat.checkSelfPermission(this, p) != 0) {
                notGranted.add(p);
            }
        }

        // When all are granted, no system dialog appears and the callback gets every requested
        // permission marked granted at once.
        if (notGranted.isEmpty()) {
            int[] grantResults = new int[permissions.length];
            for (int i = 0; i < grantResults.length; i++) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
            callback.onResult(permissions, grantResults);
        } else {
            // The request code is the number of callbacks still waiting: 0 with none pending, 1
            // with one pending.
            int index = this.pendingPermissionCallbacks.size();
            this.pendingPermissionCallbacks.put(index, callback);

            // Only the permissions not yet granted are requested, so the result arrays cover just
            // those.
            ActivityCompat.requestPermissions(
                    this,
                    (String[]) notGranted.toArray(new String[0]),
                    index
            );
        }
    }

    public boolean requiresAuthentication() {
        return !(this instanceof LoginActivity);
    }

    public final void showAccountChooser(
            CharSequence title,
            boolean showCurrent,
            AccountChooserCallback callback
    ) {
        ArrayList list = ((AccountManager) this.accountModel.getValue()).getAccounts();
        ArrayList accounts = new ArrayList(list);
        Account currentAccount = ((AccountManager) this.accountModel.getValue()).activeAccount;

        // With a single account, that choice is made at once: the active account if one is set,
        // else the only account.
        if (accounts.size() == 1) {
            callback.onAccountChosen(currentAccount == null ? (Account) accounts.get(0) : currentAccount);
            return;
        }
        // With two accounts and the current one hidden, the other account is chosen without a
        // dialog. Accounts are compared by reference.
        if (accounts.size() == 2 && !showCurrent) {
            for (int i = 0; i < accounts.size(); i++) {
                Account account = (Account) accounts.get(i);
                if (currentAccount != account) {
                    callback.onAccountChosen(account);
                    return;
                }
            }
        }

        // Otherwise the current account is dropped when hidden, and the rest are offered in a
        // dialog. The pick listener gets the same list to map the tapped row.
        if (!showCurrent && currentAccount != null) {
            accounts.remove(currentAccount);
        }

        ArrayAdapter adapter = new AccountChooserAdapter(this);
        adapter.addAll(accounts);
        (new MaterialAlertDialogBuilder(this)).setTitle(title).setAdapter(adapter, new AccountPickListener(callback, accounts)).show();
    }

    public final void startActivityWithAnimation(Intent intent) {
        // Before API 33 a slide-in transition is used; from API 33 the platform default applies.
        if (Build.VERSION.SDK_INT < 33) {
            BadgeFactory.startActivityWithTransition(this, intent, R.anim.slide_from_right, R.anim.slide_to_left);
        } else {
            this.startActivity(intent);
        }
    }
}
