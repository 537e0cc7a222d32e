package unnamed

import android.content.Context
import social.ree.chudsky.R

object AccountNames {
    /** The account name as the screens show it, "@name" (or "@name@host"). */
    @JvmStatic
    fun format(context: Context, name: String): String = context.getString(R.string.status_username_format, name)
}
