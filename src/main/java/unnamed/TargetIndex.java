/*
 * Pairs a MathSpec with an int index; NONE uses null and -1 to mark the absent case.
 */
package unnamed;

public final class TargetIndex {
    public static final TargetIndex NONE = new TargetIndex(null, -1);
    public final MathSpec target;
    public final int index;

    public TargetIndex(MathSpec mathSpec, int i) {
        this.target = mathSpec;
        this.index = i;
    }
}
