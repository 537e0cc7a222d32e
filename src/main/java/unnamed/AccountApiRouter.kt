package unnamed

import retrofit2.http.Header
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * The app's one ApiService: each call goes to the account it is for (the one of its "domain"
 * header, else the active account, as PlaceholderHostInterceptor picks the instance). For an
 * account on a Misskey server that is its MisskeyRepository (RepositoryFactory.createMisskeyRepository,
 * one per account while its instance and token stay), for any other the Mastodon API.
 */
class AccountApiRouter private constructor(
    private val mastodon: ApiService,
    private val accounts: AccountManager,
    private val factory: () -> RepositoryFactory,
) : InvocationHandler {
    private val misskey = HashMap<Long, Pair<String, MisskeyRepository>>()

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        if (method.declaringClass == Any::class.java) return method.invoke(this, *(args ?: emptyArray()))
        val target = target(accountFor(method, args))
        return try {
            method.invoke(target, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    private fun accountFor(method: Method, args: Array<out Any?>?): Account? {
        method.parameterAnnotations.forEachIndexed { i, annotations ->
            if (annotations.any { it is Header && it.value == ApiService.DOMAIN_HEADER }) {
                val domain = args?.getOrNull(i) as? String ?: return@forEachIndexed
                return accounts.getAccounts().firstOrNull { it.domain == domain }
            }
        }
        return accounts.activeAccount
    }

    private fun target(account: Account?): ApiService {
        if (account == null || account.serverType != Software.MISSKEY) return mastodon
        synchronized(misskey) {
            val key = account.domain + " " + account.accessToken
            val known = misskey[account.id]
            if (known != null && known.first == key) return known.second
            val repository = factory().createMisskeyRepository(account) ?: return mastodon
            misskey[account.id] = key to repository
            return repository
        }
    }

    companion object {
        fun create(mastodon: ApiService, accounts: AccountManager, factory: () -> RepositoryFactory): ApiService =
            Proxy.newProxyInstance(
                ApiService::class.java.classLoader,
                arrayOf(ApiService::class.java),
                AccountApiRouter(mastodon, accounts, factory),
            ) as ApiService
    }
}
