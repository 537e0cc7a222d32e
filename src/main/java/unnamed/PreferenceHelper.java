/*
 * Preference manager that opens shared preferences under a name derived from the package, with
 * static shortcuts for reading them from any context. Instances open their preferences lazily and
 * cache them, and in batch mode they reuse one editor across calls.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

public final class PreferenceHelper extends PreferenceManager {
    public final Context context;
    public SharedPreferences.Editor editor;
    public String prefsName;
    public PreferenceScreen preferenceScreen;
    public boolean batchEdits;
    public SharedPreferences sharedPrefs;
    public long nextId = 0;
    public Preference previousPreference = null;
    public Preference lastPreference = null;
    public Preference nextPreference = null;

    public PreferenceHelper(Context context) {
        super(context);
        this.context = context;
        this.prefsName = getDefaultPrefsName(context);
        this.sharedPrefs = null;
    }

    /**
     * Opens the package-named file in mode 0, which keeps it private to the app. The static
     * accessors that follow are aliases of this method and of getDefaultPrefsName.
     */
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(getDefaultPrefsName(context), 0);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getDefaultSharedPreferences(context);
    }

    public static String preferencesName(Context context) {
        return getDefaultPrefsName(context);
    }

    public static String getPreferencesName(Context context) {
        return getDefaultPrefsName(context);
    }

    public static String getDefaultPreferencesName(Context context) {
        return getDefaultPrefsName(context);
    }

    /** Whether avatars play their animation ("animateGifAvatars", off by default). */
    public static boolean animateAvatars(Context context) {
        return getDefaultSharedPreferences(context).getBoolean("animateGifAvatars", false);
    }

    public static String getDefaultPrefsName(Context context) {
        // For package com.example.app, the name is com.example.app_preferences.
        return context.getPackageName() + "_preferences";
    }

    public final PreferenceScreen createScreen(Context context) {
        return createPreferenceScreen(context);
    }

    public final SharedPreferences.Editor getEditor() {
        // In batch mode, the first call creates an editor and later calls return that same one, so
        // edits accumulate until it is applied. Otherwise, each call gets a fresh editor.
        if (this.batchEdits) {
            SharedPreferences.Editor editor = this.editor;
            if (editor == null) {
                SharedPreferences.Editor edit = getSharedPrefs().edit();
                this.editor = edit;
                return edit;
            }
            return editor;
        }
        return getSharedPrefs().edit();
    }

    public final SharedPreferences getSharedPrefs() {
        SharedPreferences sharedPreferences = this.sharedPrefs;
        // The preferences are opened on first use with the current prefsName and then cached, so
        // changing prefsName later does not reopen the file.
        if (sharedPreferences == null) {
            SharedPreferences sharedPreferences2 = this.context.getSharedPreferences(this.prefsName, 0);
            this.sharedPrefs = sharedPreferences2;
            return sharedPreferences2;
        }
        return sharedPreferences;
    }
}
