/*
 * Uploads a file to the drive with the token and optional fields as form-data parts.
 */
package unnamed

private suspend fun MisskeyClient.uploadFile(
    text: ContentType,
    file: FilePart,
    comment: String?,
    isSensitive: Boolean?,
): Result<UploadedMediaDto> {
    // Null optional fields are sent as null parts, and isSensitive goes as the text "true" or
    // "false".
    return serverApi.uploadDriveFile(
        instanceDomain(),
        PayloadBody.createAsFormData(token, text),
        file,
        comment?.let { PayloadBody.createAsFormData(it, text) },
        isSensitive?.toString()?.let { PayloadBody.createAsFormData(it, text) }
    )
}
