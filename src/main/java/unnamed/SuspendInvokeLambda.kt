/*
 * Inserts a Tag through tagDao, either discarding or returning the insert's result.
 */
package unnamed

internal suspend fun AccountHolder.invokeTag(tag: Tag) {
    tagDao().insert(tag)
}

internal suspend fun AccountHolder.invokeTagResult(tag: Tag): Any? = tagDao().insertReturning(tag)
