/*
 * Carries a server role across an Android Parcel so it can travel in an Intent extra.
 * writeToParcel writes the ten fields in declaration order, and CREATOR reads them back in that
 * same order into the constructor. toServerRole then rebuilds the plain role from them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A server role as it travels to the role members screen (the "adminRole" extra): the role's fields,
 * in the order the roles screen copies them.
 */
public final class ServerRoleData implements Parcelable {
    public final String id;
    public final String name;
    public final String description;
    public final String color;
    public final String iconUrl;
    public final boolean isAdministrator;
    public final boolean isModerator;
    public final boolean conditional;
    public final Integer usersCount;
    public final boolean adminsOnly;

    public ServerRoleData(String id, String name, String description, String color, String iconUrl, boolean isAdministrator,
            boolean isModerator, boolean conditional, Integer usersCount, boolean adminsOnly) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.color = color;
        this.iconUrl = iconUrl;
        this.isAdministrator = isAdministrator;
        this.isModerator = isModerator;
        this.conditional = conditional;
        this.usersCount = usersCount;
        this.adminsOnly = adminsOnly;
    }

    /** The role again. */
    public final ServerRole toServerRole() {
        return new ServerRole(id, name, description, color, iconUrl, isAdministrator, isModerator, conditional, usersCount, adminsOnly);
    }

    @Override
    public int describeContents() {
        // Zero: nothing written here is a file descriptor, so there are no special contents to
        // report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in createFromParcel exactly. Moving, adding or
        // dropping a field on one side shifts every later value.
        out.writeString(id);
        out.writeString(name);
        out.writeString(description);
        out.writeString(color);
        out.writeString(iconUrl);
        // Booleans go as ints, 1 or 0, and the reader counts any nonzero int as true.
        out.writeInt(isAdministrator ? 1 : 0);
        out.writeInt(isModerator ? 1 : 0);
        out.writeInt(conditional ? 1 : 0);
        // writeValue keeps a null count distinct from zero. readValue with Integer's class loader
        // returns it, null included.
        out.writeValue(usersCount);
        out.writeInt(adminsOnly ? 1 : 0);
    }

    public static final Creator<ServerRoleData> CREATOR = new Creator<ServerRoleData>() {
        @Override
        public ServerRoleData createFromParcel(Parcel in) {
            return new ServerRoleData(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, (Integer) in.readValue(Integer.class.getClassLoader()),
                    in.readInt() != 0);
        }

        @Override
        public ServerRoleData[] newArray(int size) {
            return new ServerRoleData[size];
        }
    };
}
