/*
 * Replaces each upstream value with a group resolved through CoroutineRunner from the repository,
 * fused flag and block.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlinx.coroutines.flow.FlowCollector

class SetEmitCollector(
    val upstream: FlowCollector<Any?>,
    val context: AccountRepository2,
    val fused: Boolean,
    val block: Function1<*, *>,
) : FlowCollector<Any?> {

    /**
     * The incoming value is ignored; only the resolved group is emitted.
     */
    override suspend fun emit(value: Any?) {
        val masksGroup = CoroutineRunner.resolve(
            context,
            true,
            fused,
            block,
        )

        upstream.emit(masksGroup)
    }
}
