/*
 * Carries an Announcement through a Parcel: of copies an announcement's fields in and
 * toAnnouncement builds one back without its content. writeToParcel and CREATOR write and read the
 * sixteen fields in one fixed order. Dates travel as boxed epoch milliseconds through writeValue,
 * so a null date comes back null through readDate. Booleans travel as ints 1 or 0, and display
 * travels by its enum name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * An announcement as it travels to the editor (the "adminAnnouncement" extra): the fields the
 * editor needs, in the order the list screen copies them.
 */
public final class ParcelableAnnouncement implements Parcelable {
    public final String id;
    public final String title;
    public final String text;
    public final String imageUrl;
    public final Date startsAt;
    public final Date endsAt;
    public final boolean allDay;
    /**
     * Must not be null when writing, since writeToParcel calls display.name().
     */
    public final AnnouncementDisplay display;
    public final String icon;
    public final boolean active;
    public final boolean needConfirmationToRead;
    public final boolean forExistingUsers;
    public final boolean silent;
    /**
     * Nullable, written with writeValue so a missing count survives the trip as null.
     */
    public final Integer readCount;
    public final Date createdAt;
    public final Date updatedAt;

    public ParcelableAnnouncement(String id, String title, String text, String imageUrl, Date startsAt, Date endsAt, boolean allDay,
            AnnouncementDisplay display, String icon, boolean active, boolean needConfirmationToRead, boolean forExistingUsers,
            boolean silent, Integer readCount, Date createdAt, Date updatedAt) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.startsAt = startsAt;
        this.endsAt = endsAt;
        this.allDay = allDay;
        this.display = display;
        this.icon = icon;
        this.active = active;
        this.needConfirmationToRead = needConfirmationToRead;
        this.forExistingUsers = forExistingUsers;
        this.silent = silent;
        this.readCount = readCount;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /** The parcel of an announcement (the editor gives the saved one back so). */
    public static ParcelableAnnouncement of(Announcement a) {
        // The Date objects are shared with the source announcement, not copied.
        return new ParcelableAnnouncement(a.id, a.title, a.text, a.imageUrl, a.startsAt, a.endsAt, a.allDay, a.display, a.icon, a.active,
                a.needConfirmationToRead, a.forExistingUsers, a.silent, a.readCount, a.createdAt, a.updatedAt);
    }

    /** The announcement again, its content (the HTML the server keeps) left to the server. */
    public final Announcement toAnnouncement() {
        // Arguments follow Announcement's constructor, whose order differs from this class's
        // (active comes before imageUrl and display), so reordering here swaps fields silently
        // when types match.
        return new Announcement(id, title, text, null, startsAt, endsAt, allDay, active, imageUrl, display, icon,
                needConfirmationToRead, forExistingUsers, silent, readCount, createdAt, updatedAt);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(title);
        out.writeString(text);
        out.writeString(imageUrl);
        // A date at 1000 ms is written as the Long 1000 and readDate turns it back into new
        // Date(1000); null is written as null.
        out.writeValue(startsAt != null ? startsAt.getTime() : null);
        out.writeValue(endsAt != null ? endsAt.getTime() : null);
        // Each boolean is one int, read back by comparing with zero.
        out.writeInt(allDay ? 1 : 0);
        // Read back with AnnouncementDisplay.valueOf, which throws IllegalArgumentException for a
        // name the enum does not have.
        out.writeString(display.name());
        out.writeString(icon);
        out.writeInt(active ? 1 : 0);
        out.writeInt(needConfirmationToRead ? 1 : 0);
        out.writeInt(forExistingUsers ? 1 : 0);
        out.writeInt(silent ? 1 : 0);
        out.writeValue(readCount);
        out.writeValue(createdAt != null ? createdAt.getTime() : null);
        out.writeValue(updatedAt != null ? updatedAt.getTime() : null);
    }

    private static Date readDate(Parcel in) {
        // readValue returns null where writeToParcel wrote null, so a missing date stays missing.
        Long time = (Long) in.readValue(Long.class.getClassLoader());
        return time != null ? new Date(time) : null;
    }

    public static final Creator<ParcelableAnnouncement> CREATOR = new Creator<ParcelableAnnouncement>() {
        @Override
        public ParcelableAnnouncement createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so each read takes the next value in
            // writeToParcel's order: four strings, two dates, allDay, display, icon, four
            // booleans, readCount, then createdAt and updatedAt.
            return new ParcelableAnnouncement(in.readString(), in.readString(), in.readString(), in.readString(), readDate(in),
                    readDate(in), in.readInt() != 0, AnnouncementDisplay.valueOf(in.readString()), in.readString(), in.readInt() != 0,
                    in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, (Integer) in.readValue(Integer.class.getClassLoader()),
                    readDate(in), readDate(in));
        }

        @Override
        public ParcelableAnnouncement[] newArray(int size) {
            // Array allocation the platform uses when it reads a list or array of these
            // announcements.
            return new ParcelableAnnouncement[size];
        }
    };
}
