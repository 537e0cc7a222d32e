package unnamed

import android.content.Context
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.utils.sizeDp

/** A settings row's icon: the icon at 24 dp, in the row's default colour. */
fun createPreferenceIcon(context: Context, icon: IIcon): IconicsDrawable =
    IconicsDrawable(context, icon).apply { sizeDp = 24 }
