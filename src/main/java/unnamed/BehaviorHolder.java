package unnamed;

/**
 * Supplies the {@link ViewBehavior} associated with an implementing view.
 */
public interface BehaviorHolder {
    /**
     * Implementations return the ViewBehavior bound to this view.
     */
    ViewBehavior getBehavior();
}
