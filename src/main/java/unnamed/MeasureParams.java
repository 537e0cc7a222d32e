package unnamed;

/**
 * One measure request to a WidgetMeasurer and its answer: how each axis is sized and the current
 * size going in, the measured size and baseline coming back.
 */
public final class MeasureParams {
    public int horizontalType;
    public int verticalType;
    public int width;
    public int height;
    public int measuredWidth;
    public int measuredHeight;
    public int baseline;
    public boolean hasBaseline;
    /** Set by the measurer when the widget must be measured again. */
    public boolean needsRemeasure;
    public int strategy;
}
