package unnamed

/**
 * The account's API client as the view models and repositories name it (NotificationPager reads its
 * read markers, RetryingCallRunner and TimelineViewModel's timeline sources page through it): the
 * app's Mastodon API.
 */
typealias AppContext = ApiService
