/*
 * Maps a timeline kind to an ApiService call: 0 home, 1 local, 2 public, 3 bookmarks, otherwise
 * favourites.
 */
package unnamed

suspend fun ApiService.fetchTimeline(id: Int, b: String, token: String, name: Int?): Any? = when (id) {
    0 -> homeTimeline(b, token, name)
    1 -> localTimeline(b, token, name)
    2 -> publicTimeline(b, token, name)
    3 -> bookmarks(b, token, name)
    else -> favourites(b, token, name)
}
