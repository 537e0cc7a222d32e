package unnamed

import com.google.gson.Gson
import okhttp3.OkHttpClient

/**
 * A JSON fetcher over HTTP (no file held it): `TaskDispatcher` kind 7 runs a request through its
 * [client] and reads the body with its [gson]. Its suspend members `handle`, `query` and `search`
 * (their frames `ContinuationWithState`, `LambdaContinuation`, `SearchContinuation2`) are not
 * written, as no file shows what they do; nothing registers it yet (`RegistryBuilder`'s
 * registration, `ViewDefinitionLambda` kind 10, is commented out), so `LoginDependencyProvider`
 * kind 1 is unused.
 */
class QueryHandler(@JvmField val client: OkHttpClient, @JvmField val gson: Gson)
