/*
 * IllegalStateException that wraps a cause exception together with a ReportError.
 */
package unnamed;

public final class StateWrapperException extends IllegalStateException {
    public final ReportError source;

    public StateWrapperException(ReportError source, Exception e) {
        super(e);
        this.source = source;
    }
}
