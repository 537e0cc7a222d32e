package unnamed

/** The parent widget of a constraint layout: its children are placed inside width x height. */
open class LayoutContainer : LayoutWidget() {
    val width: Int
        get() = measuredWidth
    val height: Int
        get() = measuredHeight
}
