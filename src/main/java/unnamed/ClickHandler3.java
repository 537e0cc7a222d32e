package unnamed;

/**
 * What a layout pass may have changed: LayoutListener asks it for the current value on each pass.
 */
public interface ClickHandler3 {
    boolean currentValue();
}
