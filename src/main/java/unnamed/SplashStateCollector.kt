package unnamed

import android.content.Intent
import com.fenbevex.tusky.LoginActivity
import com.fenbevex.tusky.MainActivity
import com.fenbevex.tusky.SplashActivity
import kotlinx.coroutines.flow.FlowCollector

/** Routes the splash screen once the user state is known: login without an account, else main. */
class SplashStateCollector(val activity: SplashActivity, val kind: Int) : FlowCollector<UserState> {
    override suspend fun emit(value: UserState) {
        val target = when (value) {
            UserState.LOADING -> return
            UserState.USER -> MainActivity::class.java
            UserState.NO_USER -> LoginActivity::class.java
        }
        activity.startActivity(Intent(activity, target))
        activity.finish()
    }
}
