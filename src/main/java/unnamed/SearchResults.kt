package unnamed

import com.fenbevex.tusky.entity.Status

/** What a search finds: accounts, statuses and hashtags (the v2 search response). */
data class SearchResults(
    val accounts: List<Account3>,
    val statuses: List<Status>,
    val hashtags: List<HashtagItem>,
)
