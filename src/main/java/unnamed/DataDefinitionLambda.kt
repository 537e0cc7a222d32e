package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the data and compose modules (RegistryBuilder kinds 1 and 2), chosen by
 * kind: 24 is the account store.
 */
class DataDefinitionLambda(private val kind: Byte) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind.toInt()) {
        24 -> AccountManager()
        else -> throw IllegalArgumentException("DataDefinitionLambda kind $kind is not written yet")
    }
}
