package unnamed;

/** Measures a layout widget, writing the result into params. */
public interface WidgetMeasurer {
    void measure(LayoutWidget widget, MeasureParams params);
}
