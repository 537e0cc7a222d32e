package unnamed

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** The qualifiers of the network module's two further OkHttp clients (RegistryBuilder kind 14). */
object ApiQualifiers {
    @JvmField
    val primary: Qualifier = named("primary")

    @JvmField
    val secondary: Qualifier = named("secondary")
}
