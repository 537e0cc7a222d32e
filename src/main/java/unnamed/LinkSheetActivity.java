package unnamed;

import com.fenbevex.tusky.AccountActivity;
import com.fenbevex.tusky.ViewThreadActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import social.ree.chudsky.R;
import kotlin.Lazy;

/**
 * Base activity that opens links, showing a bottom sheet while a link is looked up in the app.
 */
public abstract class LinkSheetActivity extends ThemedBaseActivity {

    public final Lazy stateLazy = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new ScopedProvider(this, (byte) 0));
    public final Lazy searchSettingsLazy = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new ScopedProvider(this, (byte) 1));

    public BottomSheetBehavior bottomSheet;
    public String pendingUrl;

    /** The link lookup's sheet, for closing it. */
    public final LinkRouter getLinkRouter() {
        return new LinkRouter(this);
    }

    /**
     * open the status with the specified url, unless a link lookup is pending
     */
    public void openStatusLink(String url, String accountId) {
        // While pendingUrl is set, a link lookup is under way, and requests to open a status are
        // ignored.
        if (pendingUrl == null) {
            startActivityWithAnimation(ViewThreadActivity.getIntent(this, url, accountId));
        }
    }

    /**
     * If bit value 2 of i is set, the passed mode is replaced by OPEN_IN_BROWSER. The link is
     * always opened with always set to false.
     */
    public static void openUrl(LinkSheetActivity linkSheetActivity, String s, LinkOpenMode linkOpenMode, int i) {
        if ((i & 2) != 0) {
            linkOpenMode = LinkOpenMode.OPEN_IN_BROWSER;
        }
        linkSheetActivity.openLinkWithMode(s, linkOpenMode, false);
    }

    /**
     * open the url inside the app when possible, otherwise in the browser.
     */
    public void openLinkWithMode(String urlString, LinkOpenMode linkOpenMode, boolean always) {
        Account account = ((AccountManager) this.accountModel.getValue()).activeAccount;
        // With no active account the domain is null, so only the earlier checks in shouldOpenInApp
        // can send the link into the app.
        if (shouldOpenInApp(urlString, linkOpenMode, always, account != null ? account.domain : null)) {
            // pendingUrl is recorded before the sheet is shown and the lookup starts, so
            // openStatusLink stays blocked for this URL.
            pendingUrl = urlString;

            BottomSheetBehavior bottomSheetBehavior = this.bottomSheet;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(4);
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new LinkOpenCoroutine(this, urlString, linkOpenMode, null, (byte) 2), 3);
            } else {
                // bottomSheet is assigned only in onPostCreate; reaching this branch earlier
                // always ends in an exception.
                DrawerUtils.throwUninitialized("bottomSheet");
                throw null;
            }
        } else {
            openInBrowser(urlString);
        }
    }

    /**
     * set up the bottom sheet
     */
    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        View findViewById = findViewById(R.id.item_status_bottom_sheet);
        // The bottom sheet view must be a LinearLayout, or this cast fails.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((LinearLayout) findViewById);
        this.bottomSheet = behavior;
        behavior.addBottomSheetCallback(new SheetStateCallback(this));
    }

    /**
     * given the supplied url, find a matching entry in the list, if any.
     */
    public final Account3 findMatchingLink(String str, List list) {
        boolean is;
        // An empty list returns null without reading the search settings.
        if (list.isEmpty()) {
            return null;
        }
        // With exact URL search, the first result is taken as the match without comparing any URL.
        if (AdapterConfig.isEnabled((ServerInfoRepository) searchSettingsLazy.getValue(), Capability.EXACT_URL_SEARCH)) {
            return (Account3) CollectionHelpers.first(list);
        }
        for (Object obj : list) {
            // An entry matches when either its url or its Pleroma ap id equals str.
            if (!DrawerUtils.equalsNullSafe(((Account3) obj).getUrl(), str)) {
                PleromaAccount pleroma = ((Account3) obj).getPleromaAccount();
                is = DrawerUtils.equalsNullSafe(pleroma != null ? pleroma.getApId() : null, str);
            } else {
                is = true;
            }
            if (is) {
                return (Account3) obj;
            }
        }
        return null;
    }

    /**
     * determine if the url should be opened inside the app.
     */
    public final boolean shouldOpenInApp(String str, LinkOpenMode linkOpenMode, boolean always, String activeDomain) {
        // Unless always is set, only links accepted by isKnownLink can open in the app.
        if (!always && !BadgeFactory.isKnownLink(str)) {
            return false;
        }
        // DISPLAY_ERROR opens in the app whatever the preferences or host.
        if (linkOpenMode == LinkOpenMode.DISPLAY_ERROR) {
            return true;
        }
        SharedPreferences sharedPreferences = getSharedPreferences(PreferenceHelper.getDefaultPrefsName(this), 0);
        // When the stored link preference is valid, every known link opens in the app.
        if (LinkPreferences.isValid(sharedPreferences)) {
            return true;
        }
        try {
            // Otherwise only same-host links open in the app, compared case-insensitively: host
            // "A.Example" matches domain "a.example". A null host or a malformed URI gives false.
            String host = new URI(str).getHost();
            return host != null && host.equalsIgnoreCase(activeDomain);
        } catch (URISyntaxException unused) {
            return false;
        }
    }

    /**
     * open the supplied url in the default browser.
     */
    public void openInBrowser(String str) {
        LinkHelper.openLink(this, str);
    }

    /**
     * handle a link that could not be opened in the app, according to the open mode.
     */
    public final void handleLinkResult(String str, LinkOpenMode linkOpenMode) {
        // Behaviour depends on the enum order: ordinal 0 opens the browser, 1 shows a toast, any
        // other is reported. Reordering LinkOpenMode changes this.
        int ordinal = linkOpenMode.ordinal();
        if (ordinal == 0) {
            openInBrowser(str);
        } else if (ordinal == 1) {
            Toast.makeText(this, getString(R.string.post_lookup_error_format, str), 0).show();
        } else {
            ErrorReporter.report();
        }
    }

    /**
     * Starts the intent with the slide transition; its callers also name this openActivity and
     * startActivityWithSlideIn.
     */
    public void launchIntent(Intent intent) {
        startActivityWithAnimation(intent);
    }

    public final void openActivity(Intent intent) {
        startActivityWithAnimation(intent);
    }

    public final void startActivityWithSlideIn(Intent intent) {
        startActivityWithAnimation(intent);
    }

    /**
     * start the activity built for the supplied url.
     */
    public void openInCustomTab(String url) {
        startActivityWithAnimation(AccountActivity.getIntent(this, url));
    }
}
