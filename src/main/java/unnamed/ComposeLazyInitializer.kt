package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.fenbevex.tusky.components.compose.ComposeActivity
import org.koin.core.context.GlobalContext

/** The compose screen's lazily made parts; [kind] 0 its preferences, 1 its views, 2 its view model. */
class ComposeLazyInitializer(private val activity: ComposeActivity, private val kind: Byte) : () -> Any {
    override fun invoke(): Any = when (kind.toInt()) {
        0 -> PreferenceManager.getDefaultSharedPreferences(activity)
        1 -> ComposeBinding.inflate(activity.layoutInflater)
        else -> ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val koin = GlobalContext.get()
                return ComposeViewModel(koin.get(), koin.get()) as T
            }
        })[ComposeViewModel::class.java]
    }
}
