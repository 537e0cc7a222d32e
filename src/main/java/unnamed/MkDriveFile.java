/*
 * Holds one MkDriveFile record: id, name, type, sensitivity flag, blurhash, nested
 * DriveFileProperties, url, thumbnail url and a comment. Each field has a getter except name and
 * properties, which appear only in equals, hashCode and toString. Equality, hashing and the string
 * form all cover all nine fields in one fixed order.
 */
package unnamed;

public final class MkDriveFile {
    private String blurhash;
    private String comment;
    private String id;
    /**
     * This field is boxed, so a missing value stays null and isSensitive() can return null, true
     * or false; callers must handle all three.
     */
    private Boolean isSensitive;
    private String name;
    private DriveFileProperties properties;
    private String thumbnailUrl;
    private String type;
    private String url;

    public final String getBlurhash() {
        return this.blurhash;
    }

    public final String getComment() {
        return this.comment;
    }

    public final String getId() {
        return this.id;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Null and other classes fail the instanceof check. Fields are compared in the order id, name,
     * type, isSensitive, blurhash, properties, url, thumbnailUrl, comment, stopping at the first
     * difference.
     */
    @Override
    public final boolean equals(
            Object obj
    ) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MkDriveFile)) {
            return false;
        }
        MkDriveFile mkDriveFile = (MkDriveFile) obj;
        if (!DrawerUtils.equalsNullSafe(this.id, mkDriveFile.id)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.name, mkDriveFile.name)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.type, mkDriveFile.type)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.isSensitive, mkDriveFile.isSensitive)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.blurhash, mkDriveFile.blurhash)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.properties, mkDriveFile.properties)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.url, mkDriveFile.url)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.thumbnailUrl, mkDriveFile.thumbnailUrl)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.comment, mkDriveFile.comment)) {
            return false;
        }
        return true;
    }

    public final String getUrl() {
        return this.url;
    }

    public final Boolean isSensitive() {
        return this.isSensitive;
    }

    /**
     * Runs a 31-multiplier chain over the fields in the order equals uses, with each null after id
     * contributing 0. For example, with every field past id null, the result is id.hashCode() *
     * 31^8, wrapping on overflow.
     */
    @Override
    public final int hashCode() {
        int idHash
                = this.id.hashCode() * 31;
        String name
                = this.name;
        int nameHash
        ;
        if (name == null) {
            nameHash
                    = 0;
        }
        else {
            nameHash
                    = name.hashCode();
        }
        int hash1
                = (idHash
                + nameHash) * 31;
        String type
                = this.type;
        int typeHash;
        if (type == null) {
            typeHash
                    = 0;
        }
        else {
            typeHash
                    = type.hashCode();
        }
        int hash2
                = (hash1
                + typeHash) * 31;
        Boolean isSensitive
                = this.isSensitive;
        int sensitiveHash;
        if (isSensitive == null) {
            sensitiveHash
                    = 0;
        }
        else {
            sensitiveHash
                    = isSensitive.hashCode();
        }
        // isSensitive adds 1231 for true and 1237 for false before the next multiply by 31.
        int hash3
                = (hash2
                + sensitiveHash) * 31;
        String blurhash
                = this.blurhash;
        int hash4
                = (hash3
                + ((blurhash == null)
                ? 0
                : blurhash.hashCode())) * 31;
        DriveFileProperties properties = this.properties;
        int hash5 = (hash4
                + ((properties == null)
                ? 0
                : properties.hashCode())) * 31;
        String url
                = this.url;
        int hash6
                = (hash5
                + ((url == null)
                ? 0
                : url.hashCode())) * 31;
        String thumbnailUrl
                = this.thumbnailUrl;
        int hash7
                = (hash6
                + ((thumbnailUrl == null)
                ? 0
                : thumbnailUrl.hashCode())) * 31;
        String comment
                = this.comment;
        return hash7
                + ((comment == null)
                ? 0
                : comment.hashCode());
    }

    /**
     * Produces MkDriveFile(id=..., name=..., type=..., isSensitive=..., blurhash=...,
     * properties=..., url=..., thumbnailUrl=..., comment=...), with properties printed by its own
     * toString.
     */
    @Override
    public final String toString() {
        String id
                = this.id;
        String name
                = this.name;
        String type
                = this.type;
        Boolean isSensitive
                = this.isSensitive;
        String blurhash
                = this.blurhash;
        DriveFileProperties properties
                = this.properties;
        String url
                = this.url;
        String thumbnailUrl
                = this.thumbnailUrl;
        String comment
                = this.comment;
        StringBuilder builder
                = StringUtils.builderOf("MkDriveFile(id=", id, ", name=", name, ", type=");
        builder.append(type);
        builder.append(", isSensitive=");
        builder.append(isSensitive);
        builder.append(", blurhash=");
        builder.append(blurhash);
        builder.append(", properties=");
        builder.append(properties);
        builder.append(", url=");
        StringUtils.appendPairs(builder, url, ", thumbnailUrl=", thumbnailUrl, ", comment=");
        return StringUtils.finish(builder, comment, ")");
    }
}
