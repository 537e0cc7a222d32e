package unnamed

/** Suspend body that counts the pending reviews through the api of [outer], 40 at a time. */
internal class PendingReviewCountCoroutine2(
		private val outer: AdminRepository,
) {
	/**
	 * The offset is passed through; each call asks for 40.
	 */
	suspend operator fun invoke(
			offset: Int,
	) = outer.api.getPosts(offset, 40)
}
