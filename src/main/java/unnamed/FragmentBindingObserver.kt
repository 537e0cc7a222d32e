package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Watches the fragment of a view-binding holder (kind 13 of [MultiRoleHolder]): once the fragment
 * is created, each view lifecycle it gets drops the holder's cached binding when that view is
 * destroyed, so the binding does not outlive its views.
 */
class FragmentBindingObserver(private val holder: MultiRoleHolder) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        val fragment = holder.primary as androidx.fragment.app.Fragment
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
            viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    holder.tertiary = null
                }
            })
        }
    }
}
