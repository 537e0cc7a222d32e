package unnamed;

/**
 * A choice of the server timeout setting: its value in seconds and the string resource of its label.
 */
public final class TimeoutOption {
    public final int seconds;
    public final int label;

    public TimeoutOption(int seconds, int label) {
        this.seconds = seconds;
        this.label = label;
    }
}
