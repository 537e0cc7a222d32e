package unnamed;

public final class EventHandler extends LogSink {
    public final byte mode;

    public EventHandler(byte b) {
        this.mode = b;
    }

    private final void discard(LogLevel logLevel, String str) {
    }

    /**
     * The message is never used. Mode 0 only reads the level's ordinal, which throws on a null
     * level.
     */
    @Override
    public final void log(LogLevel logLevel, String str) {
        switch (this.mode) {
            case 0:
                logLevel.ordinal();
                return;
            default:
                return;
        }
    }
}
