package unnamed

/** A change the restriction editor runs on its model; kind 20 lifts [block]. */
class RestrictionTask(private val kind: Byte, private val continuation: Any?, private val model: FilterEditViewModel,
    private val block: InstanceBlock) {
    suspend fun invoke() {
        model.lift(block)
    }
}
