package unnamed

/** The layout solver's equations: one variable per anchor, and equalities that fix a variable's value. */
class EquationSystem {
    @JvmField val variables: MutableList<SolverVariable2> = ArrayList()

    fun createVariable(anchor: Any?): SolverVariable2 {
        val variable = SolverVariable2(anchor)
        variables.add(variable)
        return variable
    }

    fun addEquality(variable: SolverVariable2?, value: Int) {
        variable!!.value = value
    }
}
