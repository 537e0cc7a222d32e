/*
 * Wraps one SessionModel reference given at construction.
 */
package unnamed;

public final class SourceHolder2 {
    public final SessionModel source;

    public SourceHolder2(SessionModel source) {
        this.source = source;
    }
}
