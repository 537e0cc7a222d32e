package unnamed

import androidx.preference.PreferenceManager
import com.fenbevex.tusky.components.compose.ComposeActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The compose screen's lazily made parts; [kind] 0 its preferences, 1 its views, 2 its view model (Koin's). */
class ComposeLazyInitializer(private val activity: ComposeActivity, private val kind: Byte) : () -> Any {
    override fun invoke(): Any = when (kind.toInt()) {
        0 -> PreferenceManager.getDefaultSharedPreferences(activity)
        1 -> ComposeBinding.inflate(activity.layoutInflater)
        else -> activity.getViewModel<ComposeViewModel>()
    }
}
