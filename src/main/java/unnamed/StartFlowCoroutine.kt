/*
 * Collects one of two view-model flows for the fragment, chosen by switchField: zero drives
 * onDispatch for each dispatcher emission, and any other value renders each non-null state onto
 * the fragment's controls.
 */
package unnamed

class StartFlowCoroutine(
    private val fragment: ThreadFragment,
    private val switchField: Byte
) {
    suspend operator fun invoke() {
        if (switchField.toInt() == 0) {

            // Emitted values are ignored; invoke stays suspended until the collected flow
            // completes or the coroutine is cancelled.
            fragment.viewModel.dispatcher.collect {
                fragment.onDispatch(send = true)
            }
        } else {

            fragment.viewModel.state.collect { state ->
                if (state == null) return@collect

                // With no unhandled event, handleEvent is skipped but the rendering below still
                // runs.
                state.event.getIfNotHandled()?.let(fragment::handleEvent)

                // An approved event makes the left control an Action; otherwise it shows Settings.
                fragment.render(
                    fragment.binding.leftControls,
                    if (state.event.approved != null) ControlStyle.Action else ControlStyle.Settings
                )

                state.approval.let { approval ->
                    fragment.render(
                        fragment.binding.rightControls,
                        when {
                            approval == null -> ControlStyle.None
                            approval.original.isEmpty() -> ControlStyle.Action
                            else -> ControlStyle.Dismissal
                        }
                    )
                }

                // The same approved check picks which pair of values goes to the primary and
                // secondary actions.
                if (state.event.approved != null) {
                    fragment.render(
                        fragment.binding.primaryAction,
                        Battery(level = 61, charging = true)
                    )
                    fragment.render(
                        fragment.binding.secondaryAction,
                        Battery(level = 99, charging = false)
                    )
                } else {
                    fragment.render(
                        fragment.binding.primaryAction,
                        Battery(level = 85, charging = false)
                    )
                    fragment.render(
                        fragment.binding.secondaryAction,
                        ImageSize(width = 2.0, height = false)
                    )
                }

                // Each of rejected, processed and validation is passed on only when non-null, in
                // this order.
                state.event.rejected?.let(fragment::online)

                state.event.processed?.also(fragment::render)
                state.validation?.also(fragment::offset)
            }
        }
    }
}
