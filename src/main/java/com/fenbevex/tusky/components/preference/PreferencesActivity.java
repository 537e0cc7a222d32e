package com.fenbevex.tusky.components.preference;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kotlin.Lazy;

import social.ree.chudsky.R;
import unnamed.BasePreferenceFragment;
import unnamed.ErrorReporter;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.PreferencesBinding;
import unnamed.PreferencesBindingFactory;
import unnamed.PreferencesClickListener;
import unnamed.Provider2;
import unnamed.RequestBodies;
import unnamed.SettingsFragment2;
import unnamed.SettingsItem;
import unnamed.ThemedBaseActivity;
import unnamed.ViewTransition;

/**
 * The settings screen (layout activity_preferences): the hub pane and the open settings page,
 * side by side on a wide screen (SettingsPanes). Leaving it through the hub's toolbar button
 * after a preference that the main screen reads at its start has changed rebuilds the main screen.
 */
public final class PreferencesActivity extends ThemedBaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The preferences the main screen and its theme read when they start (ThemedBaseActivity,
     * MainNavController): changing one sets restartPending.
     */
    public static final Set PREFERENCE_KEYS = new HashSet(Arrays.asList(
            "appTheme", "accentColor", "statusTextSize", "mainNavPosition", "enableSwipeForTabs"));
    /** PREFERENCE_KEYS under the names other callers read it by. */
    public static final Set changedPreferenceKeys = PREFERENCE_KEYS;
    public static final Set SCREENS = PREFERENCE_KEYS;
    public static final Set SCREEN_KEYS = PREFERENCE_KEYS;

    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new PreferencesBindingFactory(this, (byte) 1));
    /** Set once a preference of PREFERENCE_KEYS changed while the screen was open. */
    public boolean restartPending;
    /** Whether the panes sat side by side when last checked; null before the first check. */
    public Boolean twoPane;
    /** The page last resumed in fragment_container. */
    public Fragment currentFragment;
    /** The end of a back gesture's animation that closed the page (ViewTransition's kind 2). */
    public Provider2 pendingBackAnimation;
    /** Back closes the open page while it covers the hub, with the back gesture's animation. */
    public final ViewTransition backCallback = new ViewTransition(this, (byte) 2);

    public final PreferencesBinding getBinding() {
        return (PreferencesBinding) binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferencesBinding binding = getBinding();
        setContentView(binding.getRoot());
        Toolbar hubToolbar = (Toolbar) binding.hubAppBar.toolbar;
        hubToolbar.setTitle(R.string.title_settings);
        hubToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        hubToolbar.setNavigationOnClickListener(new PreferencesClickListener(this, (byte) 0));
        Toolbar pageToolbar = (Toolbar) binding.includedToolbar.toolbar;
        pageToolbar.setNavigationOnClickListener(new PreferencesClickListener(this, (byte) 1));
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
        // LayoutChangeListener2's last kind, written out while that class waits on the emoji picker,
        // RunnableTask and the copies of media3's player-control internals: when the pane mode
        // changes, two panes with no page open show the first page that has a screen.
        binding.settingsPanes.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            boolean slideable = getBinding().slidingPane.slideable;
            boolean newState = !slideable;
            if (!Boolean.valueOf(newState).equals(twoPane)) {
                twoPane = newState;
                if (!slideable && getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
                    SettingsItem first = null;
                    for (Object entry : SettingsItem.ENTRIES) {
                        if (((SettingsItem) entry).screen != null) {
                            first = (SettingsItem) entry;
                            break;
                        }
                    }
                    if (first == null) {
                        ErrorReporter.fail("Collection contains no element matching the predicate.");
                        return;
                    }
                    showSettingsPage(first, null);
                }
                updatePaneState();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.hub_container, new SettingsFragment2()).commitNow();
            SettingsItem page = RequestBodies.fromName(getIntent().getStringExtra("settingsPage"));
            if (page != null) {
                showSettingsPage(page, getIntent().getStringExtra("settingsHighlight"));
            }
        } else if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            // A page the system restored stays open.
            binding.settingsPanes.showDetail = true;
        }
        updatePaneState();
        updateToolbar();
    }

    /** showSettingsPage in its default-argument form (the mask's bits leave highlight out). */
    public static void openScreen(PreferencesActivity activity, SettingsItem page, String highlight, int mask) {
        activity.showSettingsPage(page, (mask & 2) != 0 ? null : highlight);
    }

    /**
     * Opens the page's screen in the page pane, scrolled to the preference named highlight when
     * one is given, and marks the page on the hub.
     */
    public final void showSettingsPage(SettingsItem page, String highlight) {
        Provider2 pending = pendingBackAnimation;
        if (pending != null) {
            pendingBackAnimation = null;
            pending.invoke();
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), page.screen.getName());
        Bundle arguments = new Bundle();
        arguments.putString("settingsPage", page.name());
        arguments.putString("settingsHighlight", highlight);
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        Fragment hub = getSupportFragmentManager().findFragmentById(R.id.hub_container);
        if (hub instanceof SettingsFragment2) {
            SettingsFragment2 hubFragment = (SettingsFragment2) hub;
            hubFragment.selectedItem = page;
            if (hubFragment.decorationAdapter != null) {
                hubFragment.decorationAdapter.selectedKey = page.name();
                hubFragment.getListView().invalidateItemDecorations();
            }
        }
        getBinding().settingsPanes.showDetail = true;
        updatePaneState();
        updateToolbar();
    }

    @Override
    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (PREFERENCE_KEYS.contains(key)) {
            restartPending = true;
        }
    }

    /**
     * Brings the panes in line with the pane mode: side by side the page stays open on back and
     * its toolbar has no back button; otherwise back closes the page.
     */
    public final void updatePaneState() {
        SettingsPanes panes = getBinding().settingsPanes;
        panes.keepDetail = !panes.slideable;
        backCallback.setEnabled(panes.slideable && panes.showDetail);
        Toolbar pageToolbar = (Toolbar) getBinding().includedToolbar.toolbar;
        if (panes.slideable) {
            pageToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        } else {
            pageToolbar.setNavigationIcon(null);
        }
        panes.refresh();
    }

    /**
     * The page's toolbar shows the title of the page the fragment says it is (parseSettingsPage),
     * else that of its preference screen.
     */
    public final void updateToolbar() {
        CharSequence title = null;
        SettingsItem page = currentFragment instanceof BasePreferenceFragment
                ? ((BasePreferenceFragment) currentFragment).parseSettingsPage() : null;
        if (page != null) {
            title = getString(page.titleRes);
        } else if (currentFragment instanceof PreferenceFragmentCompat) {
            PreferenceScreen screen = ((PreferenceFragmentCompat) currentFragment).getPreferenceScreen();
            if (screen != null) {
                title = screen.getTitle();
            }
        }
        ((Toolbar) getBinding().includedToolbar.toolbar).setTitle(title);
    }
}
