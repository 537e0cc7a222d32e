package unnamed;

/** A view shown or hidden as a whole, as the composer's loading indicator (ComposeCancelListener). */
public interface ToggleableView {
    void setShown(boolean shown);
}
