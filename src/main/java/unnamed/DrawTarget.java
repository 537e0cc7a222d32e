/*
 * Something that can be started, stopped and asked to redraw.
 */
package unnamed;

public interface DrawTarget {
    void start();

    void stop();

    void invalidate();
}
