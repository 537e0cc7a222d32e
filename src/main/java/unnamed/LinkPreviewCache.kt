/*
 * Serves link-preview cards only when the current account's server type is Misskey, caching them
 * by lowercased account domain plus raw URL. peekPreview reads the LRU cache without waiting.
 * requestPreview answers from the cache or joins the pending fetch shared by all requests for its
 * key, and delivers the result to the callback in a coroutine on the main dispatcher. loadPreview
 * fetches a URL summary through fetchPreview under a four-permit semaphore, builds a Card, caches
 * it or NULL_MARKER, and hands it to the optional store.
 */
package unnamed

import android.net.Uri
import android.text.SpannedString
import android.util.LruCache
import java.io.IOException
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

/** Instance-level, request-coalesced link-preview orchestration. */
class LinkPreviewCache(
  private val accountProvider: ScopedServiceProvider,
  private val client: RepositoryFactory,
  private val dispatcher: CacheRepository?,
  private val resources: ResourceCache,
) : LinkPreviewSource {
  /**
   * The SupervisorJob keeps one failing callback coroutine from cancelling the others, and every
   * callback runs on the main thread.
   */
  private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
  private val clock: Provider2<Long> = Provider2 { CurrentTimeMillisRef.CURRENT_TIME_MILLIS.b() as Long }

  /** Cache keyed by account domain and URL; [NULL_MARKER] records a URL without a preview. */
  private val cache = LruCache<String, Any>(500)

  /** Fetches in flight, shared by every request for the same key. */
  private val pendingFetches = LinkedHashMap<String, PendingPreview>()

  /** Limits how many previews are fetched at the same time. */
  private val fetchPermits = Semaphore(4)

  /**
   * Returns FoundPreview for a cached card and AbsentPreview when the key has no entry. It returns
   * UnknownPreview when the entry is NULL_MARKER or no Misskey account is active.
   */
  fun peekPreview(rawUrl: String): PreviewLookup {
    val account = (accountProvider.get() as Account?)?.takeIf { it.serverType == Software.MISSKEY }
    if (account != null) {
      // Only the domain is lowercased; the URL is appended unchanged after a single space.
      val key = "${account.domain.lowercase(Locale.ROOT)} $rawUrl"
      val hit = cache[key] ?: return AbsentPreview
      if (hit is Card) {
        return FoundPreview(hit)
      }
    }
    return UnknownPreview
  }

  fun requestPreview(rawUrl: String, callback: PreviewCallback): Job {
    val account = (accountProvider.get() as Account?)?.takeIf { it.serverType == Software.MISSKEY }
    // Without a Misskey account the callback still runs, receiving null.
    if (account == null) {
      return scope.launch { callback.onPreview(null) }
    }
    val key = "${account.domain.lowercase(Locale.ROOT)} $rawUrl"
    val hit = cache[key]
    if (hit != null) {
      if (hit is Card) {
        return scope.launch { callback.onPreview(hit) }
      }
      return scope.launch { callback.onPreview(null) }
    }
    // The first request for a key creates and starts the fetch, and later requests for the same
    // key reuse it instead of fetching again.
    val pending = pendingFetches.getOrPut(key) {
      PendingPreview(this, account, rawUrl, key).also { it.job.start() }
    }
    pending.waiters++
    return scope.launch { callback.onPreview(pending.job.await()) }
  }

  /** Fetches the summary of [url], caches the resulting card under [key] and stores it. */
  suspend fun loadPreview(
    account: Account,
    url: String,
    key: String,
    fallback: Card?,
  ): Card? {
    // At most four fetches run at once; a fifth waits until a permit is released.
    val result = fetchPermits.withPermit { fetchPreview(account, url) }
    // An IOException returns the fallback and caches nothing, while any other failure becomes a
    // null summary and is cached as NULL_MARKER.
    val summary = result.getOrElse { e ->
      // Network failures keep whatever was shown before and are not cached.
      if (e is IOException) {
        return fallback
      }
      null
    }

    val card = if (summary != null && summary.url != null) {
      val siteName = summary.siteName?.takeUnless { it.isBlank() }
      // A blank or missing title falls back to the site name, then the URL's host, then the raw
      // URL; with title " ", no site name and a URL that has a host, the host becomes the title.
      val title = summary.title?.takeUnless { it.isBlank() }
        ?: siteName
        ?: Uri.parse(url).host
        ?: url
      val description = summary.description ?: ""
      // A thumbnail is dropped only when sensitive is true; a null flag keeps it.
      val thumbnail = summary.thumbnail?.takeUnless { summary.sensitive == true }
      Card(url, SpannedString(title), SpannedString(description), siteName ?: "", thumbnail ?: "", "link")
    } else {
      null
    }

    // LruCache refuses null values, so NULL_MARKER records "no preview" and keeps it distinct from
    // "not fetched yet".
    cache[key] = card ?: NULL_MARKER

    try {
      val store = dispatcher
      if (store != null) {
        withContext(store.context) { store.savePreview(url, card) }
      }
    } catch (e: CancellationException) {
      // Cancellation is rethrown so the coroutine can still stop; other storage errors are
      // ignored.
      throw e
    } catch (e: Exception) {
      // A failure to store the preview does not change the returned card.
    }
    return card
  }

  suspend fun fetchPreview(account: Account, url: String): Result<UrlSummary?> {
    return try {
      val api = client.createRepository(account)
      // The request carries the device's default locale as a language tag, such as "en-US".
      val language = Locale.getDefault().toLanguageTag()
      Result.success(api.getUrlSummary(url, language))
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Result.failure(e)
    }
  }

  companion object {
    val NULL_MARKER = Any()
  }
}

/**
 * Lets `cache[key] = value` call put.
 */
private operator fun <K : Any, V : Any> LruCache<K, V>.set(key: K, value: V) {
  put(key, value)
}
