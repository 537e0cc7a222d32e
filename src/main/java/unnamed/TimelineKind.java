/*
 * Two kinds, TIMELINE and THREADS; declaration order gives ordinals 0 and 1.
 */
package unnamed;

public enum TimelineKind {
    TIMELINE,
    THREADS;

    TimelineKind() {
    }
}
