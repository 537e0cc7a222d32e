/*
 * Holds a drive file's width, height, orientation and average colour, all nullable, and gives them
 * value semantics: equals, hashCode and toString all work on the same four fields, so equal
 * instances hash alike and print alike.
 */
package unnamed;

import java.util.Objects;

/** The properties of a Misskey drive file as the server sends them: the image size, orientation and average colour. */
public final class DriveFileProperties {
    private Integer width;
    private Integer height;
    private Integer orientation;
    private String avgColor;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DriveFileProperties)) {
            return false;
        }
        DriveFileProperties that = (DriveFileProperties) other;
        // Objects.equals counts two nulls as equal, so a property absent on both sides still
        // matches.
        return Objects.equals(width, that.width) && Objects.equals(height, that.height)
                && Objects.equals(orientation, that.orientation) && Objects.equals(avgColor, that.avgColor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(width, height, orientation, avgColor);
    }

    @Override
    public String toString() {
        return "DriveFileProperties(width=" + width + ", height=" + height + ", orientation=" + orientation
                + ", avgColor=" + avgColor + ")";
    }
}
