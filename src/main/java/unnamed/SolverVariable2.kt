package unnamed

/** A variable of an EquationSystem, made for one anchor; value is its solved position. */
class SolverVariable2(@JvmField val anchor: Any?) {
    @JvmField var value: Int = 0
}
