package unnamed;

/**
 * The themed activity that the profile editor and the settings transfer screen stand on; it adds
 * nothing of its own to ThemedBaseActivity.
 */
public abstract class IntentLauncher extends ThemedBaseActivity {
}
