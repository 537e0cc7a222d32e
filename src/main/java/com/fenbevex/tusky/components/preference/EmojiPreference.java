package com.fenbevex.tusky.components.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

import java.util.ArrayList;

import unnamed.FileCache;
import unnamed.UploadOptions;

/**
 * The emoji set setting: the set chosen ({@link #selection}) and the downloads of sets running
 * while its chooser is open ({@link #downloadJobs}, one slot a set, null when none runs).
 */
public class EmojiPreference extends Preference {
    public final Context context;
    public final ArrayList downloadJobs = new ArrayList();
    public UploadOptions selection;
    /** The emoji font chosen in the chooser, and the one in use when it opened. */
    public FileCache selected;
    public FileCache original;
    /** Set when a font was downloaded while the chooser was open, so a restart is offered. */
    public boolean needsRestart;

    public EmojiPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
