package com.fenbevex.tusky

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import social.ree.chudsky.R
import unnamed.Account
import unnamed.AccountManager
import unnamed.ActivityLoginBinding
import unnamed.ApiService
import unnamed.ServerInfoRepository
import unnamed.InstanceInfoRepository
import unnamed.LoginDependencyProvider
import unnamed.PermissionStore
import unnamed.SliderTabHelpers
import unnamed.ThemedBaseActivity
import java.net.IDN

/**
 * Logs in, adds an account or re-authorises one ("LOGIN_MODE" true, with "reauthorizeAccountId"):
 * the user types the address of an instance, the app registers itself there and opens the
 * instance's authorisation page in the browser; the browser comes back to the redirect URI
 * (social.ree.chudsky://oauth?code=...), the code is exchanged for a token, and the account is
 * stored as the active one before the main screen opens.
 *
 * The binding and the server-side dependencies come from the first commit's
 * LoginDependencyProvider, by kind (as the other activities take theirs from their providers):
 * 0 the API, 4 the servers' known capabilities, 5 the stored admin roles, any other kind the
 * binding. Its kinds 1 (QueryHandler), 2 (PreferenceStore), 3 (the per-account API) and 6
 * (PermissionCache) are not used by this login. The two suspend steps, [login] and [continueLogin],
 * are the functions whose frames the first commit holds (LoginContinuation,
 * LoginActivityContinuation).
 */
class LoginActivity : ThemedBaseActivity() {
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE, LoginDependencyProvider(this, BINDING))
    val binding: ActivityLoginBinding get() = bindingLazy.value as ActivityLoginBinding

    private val apiLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LoginDependencyProvider(this, 0))
    private val api: ApiService get() = apiLazy.value as ApiService
    private val serverInfoLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LoginDependencyProvider(this, 4))
    private val serverInfo: ServerInfoRepository get() = serverInfoLazy.value as ServerInfoRepository
    private val permissionStoreLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LoginDependencyProvider(this, 5))
    private val permissionStore: PermissionStore get() = permissionStoreLazy.value as PermissionStore

    // Not among the provider's kinds.
    private val accountManager: AccountManager by inject()
    private val instanceInfo: InstanceInfoRepository by inject()

    /** The factory the screen's view models are made with (DispatchTask kind 22). */
    val modelFactory: ViewModelProvider.Factory get() = defaultViewModelProviderFactory

    /** The screen's view model, made through the store's default key (DispatchTask kind 22); it holds no state. */
    class LoginViewModel : ViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        if (intent.getBooleanExtra(LOGIN_MODE, false)) {
            binding.reauthorizeTextView.visibility = View.VISIBLE
            if (savedInstanceState == null) {
                // The account being re-authorised names its instance.
                accountManager.getAccountById(intent.getLongExtra(REAUTHORIZE_ACCOUNT_ID, -1))?.let {
                    binding.domainEditText.setText(it.domain)
                }
            }
        }
        binding.settingsButton.setOnClickListener {
            binding.extendedSettings.visibility =
                if (binding.extendedSettings.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.loginButton.setOnClickListener { onLoginClick() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The browser's redirect reaches this (single task) activity again.
        setIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        val uri = intent.data ?: run {
            setLoading(false)
            return
        }
        if (uri.scheme != getString(R.string.oauth_scheme) || uri.host != getString(R.string.oauth_host)) {
            return
        }
        // Handled once: a later start of this screen does not exchange the same code again.
        intent.data = null
        val prefs = loginPreferences(this)
        val domain = prefs.getString(DOMAIN, null)
        val code = uri.getQueryParameter("code")
        val error = uri.getQueryParameter("error")
        if (code != null && domain != null) {
            setLoading(true)
            lifecycleScope.launch { continueLogin(domain, code, prefs.getBoolean(REAUTHORIZE, false)) }
        } else if (error != null) {
            // The user denied access, or the server refused the request.
            setLoading(false)
            binding.domainTextInputLayout.error = getString(R.string.error_authorization_denied)
            Log.w(TAG, "Authorization failed: $error ${uri.getQueryParameter("error_description")}")
        } else {
            setLoading(false)
            binding.domainTextInputLayout.error = getString(R.string.error_authorization_unknown)
        }
    }

    private fun onLoginClick() {
        binding.domainTextInputLayout.error = null
        val domain = canonicalizeDomain(binding.domainEditText.text.toString())
        if (!isValidDomain(domain)) {
            binding.domainTextInputLayout.error = getString(R.string.error_invalid_domain)
            return
        }
        setLoading(true)
        val appName = binding.appNameEditText.text.toString().ifBlank { getString(R.string.app_name) }
        val website = binding.websiteEditText.text.toString().trim()
        val reauthorize = intent.getBooleanExtra(LOGIN_MODE, false)
        lifecycleScope.launch { login(domain, appName, website, reauthorize) }
    }

    /**
     * The register and authorise step: registers the app with the instance, keeps its credentials
     * (and whether this login re-authorises an account) and opens the authorisation page.
     */
    suspend fun login(domain: String, appName: String, website: String, reauthorize: Boolean) {
        val redirectUri = redirectUri()
        val credentials = try {
            api.authenticateApp(domain, appName, redirectUri, OAUTH_SCOPES, website)
        } catch (e: Exception) {
            Log.e(TAG, "App registration with $domain failed", e)
            setLoading(false)
            binding.domainTextInputLayout.error = getString(R.string.error_failed_app_registration)
            return
        }
        // The activity may be gone when the browser returns: the credentials are kept on disk.
        loginPreferences(this).edit()
            .putString(DOMAIN, domain)
            .putString(CLIENT_ID, credentials.clientId)
            .putString(CLIENT_SECRET, credentials.clientSecret)
            .putBoolean(REAUTHORIZE, reauthorize)
            .apply()
        val authorizeUrl = Uri.Builder()
            .scheme("https")
            .encodedAuthority(domain)
            .path("oauth/authorize")
            .appendQueryParameter("client_id", credentials.clientId)
            .appendQueryParameter("redirect_uri", redirectUri)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("scope", OAUTH_SCOPES)
            .build()
        try {
            startActivity(Intent(Intent.ACTION_VIEW, authorizeUrl))
        } catch (e: ActivityNotFoundException) {
            setLoading(false)
            binding.domainTextInputLayout.error = getString(R.string.error_no_web_browser_found)
        }
    }

    /**
     * The token and account step: exchanges the code for a token, reads the account it belongs to
     * and stores it as the active account (a re-authorised account keeps its id), then opens the
     * main screen. The redirect's intent has replaced the one that asked for a re-authorisation, so
     * the screen takes its note back from [reauthorize] (it shows above the address should a step fail).
     */
    suspend fun continueLogin(domain: String, code: String, reauthorize: Boolean) {
        binding.reauthorizeTextView.visibility = if (reauthorize) View.VISIBLE else View.GONE
        val prefs = loginPreferences(this)
        val clientId = prefs.getString(CLIENT_ID, null)
        val clientSecret = prefs.getString(CLIENT_SECRET, null)
        if (clientId == null || clientSecret == null) {
            setLoading(false)
            binding.domainTextInputLayout.error = getString(R.string.error_authorization_unknown)
            return
        }
        val token = try {
            api.fetchOAuthToken(domain, clientId, clientSecret, redirectUri(), code, "authorization_code")
        } catch (e: Exception) {
            Log.e(TAG, "Token exchange with $domain failed", e)
            setLoading(false)
            binding.domainTextInputLayout.error = getString(R.string.error_retrieving_oauth_token)
            return
        }
        val me = try {
            api.accountVerifyCredentials(domain, "Bearer ${token.accessToken}")
        } catch (e: Exception) {
            Log.e(TAG, "Reading the account on $domain failed", e)
            setLoading(false)
            binding.domainTextInputLayout.error = getString(R.string.error_loading_account_details)
            return
        }
        // The server's capabilities, as far as its instance information tells them.
        try {
            instanceInfo.loadInstanceInfo(domain)
        } catch (e: Exception) {
            Log.w(TAG, "Loading the instance information of $domain failed", e)
        }
        // The account's admin role on its server, which the drawer's admin entry and the admin
        // console read back.
        permissionStore.savePermissions(domain, me, serverInfo.getCachedCapabilities(domain))
        val known = accountManager.accounts.firstOrNull { it.domain == domain && it.accountId == me.id }
        // A new account starts with the default tabs for what its server is known to support.
        val account = known ?: Account(domain, token.accessToken, me.id, me.username).apply {
            tabPreferences = SliderTabHelpers.createDefaultTabs(serverInfo.getCapabilities(domain))
        }
        account.accessToken = token.accessToken
        account.username = me.username
        account.displayName = me.displayName
        account.clientId = clientId
        account.clientSecret = clientSecret
        account.scopes = token.scope ?: OAUTH_SCOPES
        // The server's software as its node info names it (a Misskey account's calls go to Misskey's API).
        account.serverType = serverInfo.getCachedCapabilities(domain)?.software
        account.isActive = true
        accountManager.saveAccount(account)
        prefs.edit().clear().apply()

        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    private fun redirectUri() = getString(R.string.oauth_scheme) + "://" + getString(R.string.oauth_host)

    private fun setLoading(loading: Boolean) {
        binding.loginLoadingLayout.visibility = if (loading) View.VISIBLE else View.GONE
        binding.loginInputLayout.visibility = if (loading) View.GONE else View.VISIBLE
    }

    companion object {
        const val LOGIN_MODE = "LOGIN_MODE"
        const val REAUTHORIZE_ACCOUNT_ID = "reauthorizeAccountId"

        /** The class's stability value, which the continuation frames read under these two names. */
        const val DEFAULT_MODE = 0
        const val staticState = DEFAULT_MODE
        const val DEFAULT_FLAGS = DEFAULT_MODE

        /** LoginDependencyProvider's kind for the binding (any kind past its dependencies' 0 to 6). */
        private const val BINDING: Byte = 7

        private const val TAG = "LoginActivity"

        /** What the app asks of the instance, the server console's admin scopes included. */
        const val OAUTH_SCOPES = "read write follow push admin:read admin:write"

        private const val DOMAIN = "domain"
        private const val CLIENT_ID = "clientId"
        private const val CLIENT_SECRET = "clientSecret"
        private const val REAUTHORIZE = "reauthorize"

        private fun loginPreferences(context: Context) =
            context.getSharedPreferences("login", Context.MODE_PRIVATE)

        /**
         * What the user typed, as a bare host: spaces, a scheme, a path and a leading
         * "user@" (as in "@user@example.org") are dropped, and the host is made lower case ASCII.
         */
        @JvmStatic
        fun canonicalizeDomain(input: String): String {
            var domain = input.trim().removePrefix("https://").removePrefix("http://")
            domain = domain.substringBefore('/').substringAfterLast('@')
            return try {
                IDN.toASCII(domain).lowercase()
            } catch (e: IllegalArgumentException) {
                domain
            }
        }

        /** A host name or address, optionally with a port ("example.org", "127.0.0.1:8080"). */
        @JvmStatic
        fun isValidDomain(domain: String): Boolean {
            val host = domain.substringBeforeLast(':').takeIf { domain.substringAfterLast(':', "").all(Char::isDigit) } ?: return false
            return host.isNotEmpty() && Patterns.DOMAIN_NAME.matcher(host).matches()
        }
    }
}
