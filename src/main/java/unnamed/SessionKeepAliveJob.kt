/*
 * Executes one admin IP request through the view model: variant 0 builds it with 27, and any other
 * variant with 28.
 */
package unnamed

class ApiCallCoroutine(private val viewModel: FilterEditViewModel, private val variant: Byte) {
    suspend operator fun invoke(): Any? {
        return when (variant) {
            0.toByte() -> viewModel.execute(AdminIpRequest(2, null, 27))
            else -> viewModel.execute(AdminIpRequest(2, null, 28))
        }
    }
}
