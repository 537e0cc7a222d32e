package unnamed

import androidx.activity.OnBackPressedCallback
import java.util.WeakHashMap

/**
 * Back handling of an admin screen; [kind] 0 is the busy guard: enabled while the flag the screen
 * observes ([AdminActivity2.observeState]) is set, it takes Back (and Up) so the screen stays
 * until its work is done.
 */
class AdminBackCallback(activity: AdminActivity2, private val kind: Byte) : OnBackPressedCallback(false) {
    init {
        callbacks[activity] = this
    }

    /** Sets the busy guard: enabled, it takes Back. */
    fun set(busy: Boolean) {
        isEnabled = busy
    }

    override fun handleOnBackPressed() {
        // Busy: Back does nothing until the observed flag clears and this callback is disabled.
    }

    companion object {
        private val callbacks = WeakHashMap<AdminActivity2, AdminBackCallback>()

        /** The busy guard of [activity]. */
        fun of(activity: AdminActivity2): AdminBackCallback? = callbacks[activity]
    }
}
