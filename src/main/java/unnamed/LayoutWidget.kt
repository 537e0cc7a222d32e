package unnamed

/**
 * A widget of the constraint layout solver: its four edges and baseline as anchors, how each axis is
 * sized (dimensionBehaviors, 4 = match parent), its resolved position and measured size.
 */
open class LayoutWidget {
    @JvmField var horizontalResolution: Int = -1
    @JvmField var verticalResolution: Int = -1
    @JvmField val left: LayoutAnchor = LayoutAnchor()
    @JvmField val top: LayoutAnchor = LayoutAnchor()
    @JvmField val right: LayoutAnchor = LayoutAnchor()
    @JvmField val bottom: LayoutAnchor = LayoutAnchor()
    @JvmField val baseline: LayoutAnchor = LayoutAnchor()
    @JvmField val dimensionBehaviors: IntArray = IntArray(2)
    @JvmField var x: Int = 0
    @JvmField var y: Int = 0
    @JvmField var measuredWidth: Int = 0
    @JvmField var measuredHeight: Int = 0
    @JvmField var minWidth: Int = 0
    @JvmField var minHeight: Int = 0
    @JvmField var baselineDistance: Int = 0
    @JvmField var visibility: Int = 0
}
