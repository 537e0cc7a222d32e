package com.fenbevex.tusky

import android.content.Intent
import android.os.Bundle
import org.koin.android.ext.android.inject
import unnamed.AccountManager
import unnamed.CompatActivity

/** The main screen of the active account; without one it hands over to the login screen. */
class MainActivity : CompatActivity() {
    private val accountManager: AccountManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = accountManager.activeAccount
        if (account == null) {
            startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
            return
        }
        title = "@${account.username}@${account.domain}"
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
