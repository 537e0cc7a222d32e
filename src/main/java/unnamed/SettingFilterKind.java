package unnamed;

/** A mark the settings screen keeps for a setting beside its length errors (the length check keeps it). */
public enum SettingFilterKind {
    ENABLED,
}
