package unnamed;

/**
 * A state of the thread pane's load (ThreadViewModel.uiState): Sentinel.FIRST (no load running),
 * Sentinel.SECOND (loading) or a ThreadError.
 */
public interface HostState {
}
