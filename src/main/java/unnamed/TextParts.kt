package unnamed

import okhttp3.MultipartBody

/** A multipart form field with this name and a plain-text [value]. */
fun String.textPart(value: String): MultipartBody.Part = MultipartBody.Part.createFormData(this, value)
