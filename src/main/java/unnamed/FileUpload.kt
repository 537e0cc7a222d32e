package unnamed

/** A file to upload to the server's drive: its name, MIME type and content. */
class FileUpload(
    val fileName: String,
    val mimeType: String,
    val bytes: ByteArray,
)
