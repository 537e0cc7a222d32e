package unnamed

/** What a custom-emoji download hands back to the emoji loader: the image stream, or the failure. */
interface EmojiLoadCallback {
    fun onResult(result: Any?)

    fun onFailure(e: Exception)
}
