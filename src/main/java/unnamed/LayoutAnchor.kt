package unnamed

/** One edge of a LayoutWidget: its margin and the solver variable that holds its position. */
class LayoutAnchor {
    @JvmField var margin: Int = 0
    @JvmField var solverVariable: SolverVariable2? = null
}
