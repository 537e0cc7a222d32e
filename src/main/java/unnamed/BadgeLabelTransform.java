package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A review chip's label, for joining a row's chips into its spoken description (the trend rows'
 * badge text; the first commit also calls it BadgeTransform). The kind names the row.
 */
public final class BadgeLabelTransform implements Function1 {
    public BadgeLabelTransform(byte kind) {
    }

    @Override
    public Object invoke(Object chip) {
        return ((ChipItem) chip).label;
    }
}
