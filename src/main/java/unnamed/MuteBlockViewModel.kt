package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The mute and block screen's state for one account ([currentStatus], its id): whether it is muted
 * or blocked and whether a mute or block call runs; the calls go through the status repository
 * ([api], SuspendCallContinuation4).
 */
class MuteBlockViewModel(@JvmField val api: StatusRepository, private val accountId: String) : ViewModel() {
    @JvmField
    val state = MutableStateFlow(MuteBlockState())

    /** Commands to the screen (FinishAction.Finish closes it). */
    @JvmField
    val commands = CommandChannel<FinishAction>()

    /** The id of the account muted or blocked. */
    fun currentStatus(): String = accountId
}

/** [MuteBlockState] with the flags given changed (the loading flags under their pending names). */
fun MuteBlockState.copy(
    muting: Boolean = this.muting,
    blocking: Boolean = this.blocking,
    mutePending: Boolean = this.muteLoading,
    blockPending: Boolean = this.blockLoading,
): MuteBlockState = MuteBlockState(muting, blocking, mutePending, blockPending)
