/*
 * Style-attribute array holding the single android orientation attribute.
 */
package unnamed;

public abstract class OrientationAttrs {

    public static final int[] ORIENTATION_ATTRS = {android.R.attr.orientation};
}
