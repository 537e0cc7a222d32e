package unnamed

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** The qualifier of the images module's connectivity tracker (RegistryBuilder kind 13). */
object CoreQualifiers {
    @JvmField
    val primary: Qualifier = named("primary")
}
