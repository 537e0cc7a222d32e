/*
 * Runs one admin load picked by discriminator. Values 0 and 1 return the load result directly,
 * while any other value loads with code 17 and writes the result into the view model's uiState,
 * returning Unit.
 */
package unnamed

import unnamed.Outcome.Success
class AdminStatsCoroutine(val action: AdminViewModel, val discriminator: Byte) : suspend (tk1) -> Any?
{
    override suspend fun invoke(scope: tk1): Any?
    {
        when(this.discriminator.toInt())
        {
            0 ->
            {
                return action.load(AdminCommand(2, null, 15))
            }
            1 ->
            {
                return action.load(AdminCommand(2, null, 16))
            }
            else ->
            {
                val w = action.uiState
                val state = action.load(AdminCommand(2, null, 17))


                // On success the state is replaced as a whole with the loaded list.
                if (state is Success)
                {
                    val content = state.value as List<*>


                    w.value = FlowSource(content, false, null, true)
                }


                // On failure only loading and error change, and the other fields are kept. A
                // result that is neither Success nor Failure3 leaves uiState untouched.
                if (state is Failure3)
                {
                    val content = state.error as ApiError2

                    // Retries until the error state is written without a concurrent change.
                    while (true)
                    {
                        val value = w.value
                        // The cast assumes uiState already holds a FlowSource.
                        if (w.compareAndSet(value, (value as FlowSource).copy(loading = false, error = content))) break
                    }
                }

                return Unit
            }
        }
    }
}
