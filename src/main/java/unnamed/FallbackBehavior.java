/*
 * A BackCallback subclass that adds no behavior; the int constructor ignores its argument.
 */
package unnamed;

public final class FallbackBehavior extends BackCallback {
    public FallbackBehavior() {
    }

    public FallbackBehavior(int i) {
    }
}
