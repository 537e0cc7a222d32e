package unnamed;

/**
 * A state of the settings-transfer screen (PreviewState: the preview of what would be imported;
 * ImportFinished: done).
 */
public interface SettingsTransferState {
}
