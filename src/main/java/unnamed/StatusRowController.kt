package unnamed

/**
 * A post row's own actions that StatusMenuHandler's menu asks of it (the handler named this type
 * PlayerController, which is the media player's): boost or undo a private boost, and delete the post.
 */
interface StatusRowController {
    fun reblog(reblog: Boolean)
    fun delete()
}
