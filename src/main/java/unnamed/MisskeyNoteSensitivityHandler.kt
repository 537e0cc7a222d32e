/*
 * Admin post actions over Misskey calls: markSensitive reads the note through notes/show, picks
 * its media files, and sends drive/files/update only for files whose flag differs; fetchStatusById
 * posts notes/delete for the id.
 */
package unnamed

class MisskeyNoteSensitivityHandler(private val calls: MisskeyAdminCalls) : AdminPostsApi {
    override suspend fun markSensitive(noteId: String, makeSensitive: Boolean) {
        val note: MisskeyNote = calls.execute {
            calls.postAdmin<MisskeyNote>("notes/show", Pair("noteId", noteId))
        }
        var files = note.files ?: emptyList()
        // The renoted note's files are used only when the note has none of its own and isRenote is
        // true.
        if (files.isEmpty()) {
            files = note.renote?.takeIf { note.isRenote }?.files ?: emptyList()
        }
        if (files.isEmpty()) {
            throw ApiHttpException.create("notes/show", UNPROCESSABLE, "The post has no media to mark sensitive")
        }
        files.forEach { file ->
            if (file.isSensitive != makeSensitive) {
                calls.request(
                    "drive/files/update",
                    *arrayOf(Pair("fileId", file.id), Pair("isSensitive", makeSensitive)),
                )
            }
        }
    }

    override suspend fun fetchStatusById(statusId: String) {
        calls.request("notes/delete", *arrayOf(Pair("noteId", statusId)))
    }

    override fun getAllowedIds(): Set<StatusMenuAction> =
        setOf(StatusMenuAction.DELETE, StatusMenuAction.MARK_SENSITIVE)

    private companion object {
        // HTTP 422 is the status attached to the no-media error.
        const val UNPROCESSABLE = 422
    }
}
