package unnamed;

public final class DestroyAwareTask extends MiscUtils {
    public final ActivityTask host;

    public DestroyAwareTask(ActivityTask host) {
        this.host = host;
    }

    @Override
    public final void onTeardown() {
        ActivityTask host = this.host;
        if (host.activity.isDestroyed()) {
            return;
        }
        host.execute();
    }
}
