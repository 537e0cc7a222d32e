package unnamed;

/**
 * One choice of a refresh interval list (`RefreshIntervals`): its value (seconds or minutes, as the
 * list says) and the string resource naming it.
 */
public final class RefreshInterval {
    public final int value;
    public final int label;

    public RefreshInterval(int value, int label) {
        this.value = value;
        this.label = label;
    }
}
