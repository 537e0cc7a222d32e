package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbevex.tusky.entity.Attachment;

/**
 * An attachment with the post it belongs to (the post's id and web address), as the media viewer
 * gets them: one item a page.
 */
public final class Draft implements Parcelable {
    public final Attachment attachment;
    public final String statusId;
    public final String statusUrl;

    public Draft(Attachment attachment, String statusId, String statusUrl) {
        this.attachment = attachment;
        this.statusId = statusId;
        this.statusUrl = statusUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        attachment.writeToParcel(out, flags);
        out.writeString(statusId);
        out.writeString(statusUrl);
    }

    public static final Parcelable.Creator<Draft> CREATOR = new Parcelable.Creator<Draft>() {
        @Override
        public Draft createFromParcel(Parcel in) {
            Attachment attachment = Attachment.CREATOR.createFromParcel(in);
            return new Draft(attachment, in.readString(), in.readString());
        }

        @Override
        public Draft[] newArray(int size) {
            return new Draft[size];
        }
    };
}
