/*
 * Shows the device's stored accounts as checkable chips in a ChipGroup that is built in code
 * rather than inflated. Once the view exists, the fragment starts AccountChipsLoader kind 0 in the
 * view lifecycle scope. The loader reads the accounts and the active account off the main thread
 * and then calls show. The group reference is cleared in onDestroyView, so a show that arrives
 * late returns without touching a destroyed view.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/** The accounts signed in on this device as chips, the active one checked. */
class AccountChipsFragment : Fragment() {
    /**
     * Null before the view is created and after it is destroyed; show checks it before use.
     */
    var chips: ChipGroup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ChipGroup(inflater.context).also { chips = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Kind 0 loads once per view. The coroutine belongs to the view lifecycle, so it is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { AccountChipsLoader(this@AccountChipsFragment, null, 1).invoke(this) }
    }

    override fun onDestroyView() {
        chips = null
        super.onDestroyView()
    }

    /** Shows [accounts] as the chips, [active] checked. */
    fun show(accounts: List<Account>, active: Account?) {
        val group = chips ?: return
        // Drops the old chips first, so a second show replaces the list instead of appending
        // duplicates.
        group.removeAllViews()
        for (account in accounts) {
            val chip = Chip(group.context)
            chip.text = account.fullName
            chip.isCheckable = true
            // Matches by id; when active is null no chip is checked.
            chip.isChecked = active != null && active.id == account.id
            group.addView(chip)
        }
    }

    companion object {
        /**
         * Resolves the AccountManager from Koin on each call instead of caching it.
         */
        fun accountManager(): AccountManager = KoinJavaComponent.get(AccountManager::class.java)
    }
}
