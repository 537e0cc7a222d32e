package unnamed

import org.koin.core.module.Module

/**
 * RegistryBuilder's module of the API clients (kind 14: the OkHttp client, the Retrofit on it and
 * the Mastodon API among them), for tests that load it into a running Koin.
 */
val networkModule: Module = Module().also { RegistryBuilder(14).invoke(it) }
