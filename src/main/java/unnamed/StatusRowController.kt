package unnamed

/**
 * A post row's own actions that StatusMenuHandler's menu asks of it (the handler named this type
 * PlayerController, which is the media player's): boost or undo a private boost, delete the post, and
 * translate it or show its original again.
 */
interface StatusRowController {
    fun reblog(reblog: Boolean)
    fun delete()
    fun translate()
    fun showOriginal()
}
