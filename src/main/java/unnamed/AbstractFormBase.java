/*
 * An empty abstract subclass of AbstractParent that adds no state or behavior.
 */
package unnamed;

public abstract class AbstractFormBase extends AbstractParent {

    public AbstractFormBase() {
    }
}
