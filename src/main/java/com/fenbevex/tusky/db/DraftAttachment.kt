package com.fenbevex.tusky.db

import android.os.Parcel
import android.os.Parcelable

/**
 * A media file of a draft: where it is (a content URI as text), its description and type. Stored
 * in DraftEntity.attachments as JSON through Gson, and parcelled in DraftAttachmentCreator's
 * order.
 */
data class DraftAttachment(
    val uriString: String,
    val description: String?,
    val type: Type,
    val sourceUriString: String? = null,
    val metadata: String? = null,
    val focus: String? = null,
) : Parcelable {

    /**
     * The form with defaults: each of the last three values whose bit (8, 16, 32) is set in
     * [defaults] is left null.
     */
    constructor(uriString: String, description: String?, type: Type, sourceUriString: String?, metadata: String?, defaults: Int) : this(
        uriString,
        description,
        type,
        if (defaults and 8 != 0) null else sourceUriString,
        if (defaults and 16 != 0) null else metadata,
        null,
    )

    enum class Type {
        IMAGE,
        VIDEO,
        AUDIO,
        UNKNOWN,
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uriString)
        out.writeString(description)
        out.writeString(type.name)
        out.writeString(sourceUriString)
        out.writeString(metadata)
        out.writeString(focus)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = DraftAttachmentCreator()
    }
}
