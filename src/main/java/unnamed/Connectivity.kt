package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Whether the device is online (the emoji picker's pages: offline, their server emojis show the
 * adapter's offline message). [init] takes the system's connectivity service once.
 */
object Connectivity {
    private var manager: ConnectivityManager? = null

    fun init(context: Context) {
        if (manager == null) {
            manager = context.applicationContext.getSystemService(ConnectivityManager::class.java)
        }
    }

    /** True when the active network reaches the internet; without [init] or a network, false. */
    @JvmStatic
    fun isOnline(): Boolean {
        val cm = manager ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
