/*
 * Checked exception whose constructors take nothing, a message, a message with a cause, a message
 * with an int, or a byte that selects a fixed message.
 */
package unnamed;

public final class AppAlreadyStartedException extends Exception {
    public AppAlreadyStartedException() {
    }

    public AppAlreadyStartedException(byte b) {
        // A byte of 4 leaves the message null; any other value uses the fixed text.
        super(b == 4 ? null : "A Koin Application has already been started");
    }

    public AppAlreadyStartedException(String str) {
        super(str);
    }

    public AppAlreadyStartedException(String str, Exception exc) {
        super(str, exc);
    }

    public AppAlreadyStartedException(String str, int i) {
        super(str);
    }
}
