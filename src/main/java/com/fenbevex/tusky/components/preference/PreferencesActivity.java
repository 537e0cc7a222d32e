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
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.PreferencesBinding;
import unnamed.PreferencesBindingFactory;
import unnamed.PreferencesClickListener;
import unnamed.Provider2;
import unnamed.ThemedBaseActivity;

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
        ((Toolbar) getBinding().includedToolbar.toolbar).setNavigationIcon(panes.slideable ? R.drawable.abc_ic_ab_back_material : 0);
        panes.refresh();
    }

    /** The page's toolbar shows the title of the page's preference screen. */
    public final void updateToolbar() {
        CharSequence title = null;
        if (currentFragment instanceof PreferenceFragmentCompat) {
            PreferenceScreen screen = ((PreferenceFragmentCompat) currentFragment).getPreferenceScreen();
            if (screen != null) {
                title = screen.getTitle();
            }
        }
        ((Toolbar) getBinding().includedToolbar.toolbar).setTitle(title);
    }
}
