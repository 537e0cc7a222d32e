package unnamed

import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the core modules (RegistryBuilder kinds 20, 27 and 28), chosen by kind: 13
 * is kotlinx.coroutines' Dispatchers.
 */
class CoreDefinitionLambda(private val kind: Byte) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind.toInt()) {
        13 -> Dispatchers
        else -> throw IllegalArgumentException("CoreDefinitionLambda kind $kind is not written yet")
    }
}
