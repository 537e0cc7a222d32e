package unnamed

import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity

/** The accounts list's filter states collected into its filter bar (AdminAccountsStartup's kind 0). */
suspend fun AdminAccountsActivity.collectAccounts() = AdminAccountsStartup(this, 0).invokeStartup()
