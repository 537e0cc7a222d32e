/*
 * Refresh trigger that dispatches the value 2 to its host's controller.
 */
package unnamed;

public final class RefreshController {
    public final FocusHost host;

    public RefreshController(FocusHost host) {
        this.host = host;
    }

    public final void refresh() {
        host.controller.dispatch(2);
    }
}
