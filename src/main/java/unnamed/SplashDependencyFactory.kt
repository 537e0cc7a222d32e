package unnamed

import androidx.work.impl.constraints.ConstraintsState

/**
 * combine's array factory for the flows of [flows]: each combined emission gets a new array of
 * their latest values (kind 1, WorkManager's constraint states, the one kind combined here).
 */
class SplashDependencyFactory(private val flows: Array<*>, private val kind: Int) : NoArgFunction {
    override fun b(): Any? = arrayOfNulls<ConstraintsState>(flows.size)
}
