package unnamed;

/**
 * A posted task whose kind picks the job. Kind 1 is a TargetLoadTracker's pre-fill: it runs on the
 * main loop after postPreFill and ends the pending period, so the next postPreFill clears the
 * tracker's targets again. Kind 11 is InstanceListFragment's load of its list again (when its view
 * model has more to give). Kind 29 is the main screen's notification permission prompt once the
 * app-update consent closed. Only these kinds are written so far; any other kind throws.
 */
public final class SurfaceListener implements Runnable {
    public final Object owner;
    public final byte kind;

    public SurfaceListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((TargetLoadTracker) owner).isFetchScheduled = false;
                return;
            case 11:
                ((InstanceListFragment) owner).getViewModel().reload();
                return;
            case 29:
                // The app-update consent closed without opening the permission itself: the
                // notification permission is asked for now (the consent is not offered again).
                ((SettingsRepository) owner).options.promptForUpdates(false);
                return;
            default:
                throw new UnsupportedOperationException("SurfaceListener kind " + kind);
        }
    }
}
