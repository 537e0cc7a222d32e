package com.fenbevex.tusky.components.profile.ui.viewmodel;

/**
 * Where the profile editor's save is: the form is open for edits, a save is under way, or the
 * profile was saved (the editor then closes). The files also call it ProfileEditState and EditMode.
 */
public enum SaveState {
    EDITING,
    SAVING,
    SAVED
}
