package unnamed

import android.os.Parcel
import android.os.Parcelable

/** A poll being composed: its options, how long it runs (seconds) and whether several may be chosen. */
data class NewPoll(
    @JvmField val options: List<String>,
    @JvmField val expiresIn: Int,
    @JvmField val multiple: Boolean,
) : Parcelable {
    fun getOptions(): List<String> = options

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(options)
        out.writeInt(expiresIn)
        out.writeInt(if (multiple) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewPoll> {
            override fun createFromParcel(source: Parcel): NewPoll =
                NewPoll(source.createStringArrayList() ?: emptyList(), source.readInt(), source.readInt() != 0)

            override fun newArray(size: Int): Array<NewPoll?> = arrayOfNulls(size)
        }
    }
}
