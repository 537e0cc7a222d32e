package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of RegistryBuilder's data, compose and network modules (kinds 1, 2 and 3),
 * chosen by kind: 17 is the compose screen's view model, 24 the account store.
 */
class DataDefinitionLambda(private val kind: Byte) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind.toInt()) {
        17 -> ComposeViewModel(scope.get(), scope.get())
        24 -> AccountManager()
        else -> throw IllegalArgumentException("DataDefinitionLambda kind $kind is not written yet")
    }
}
