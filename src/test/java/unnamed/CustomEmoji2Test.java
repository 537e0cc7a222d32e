/*
 * Checks that a CustomEmoji2 survives a Parcel round trip with a null picker visibility. It also
 * checks that copy replaces only the fields whose bit in the mask is clear.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomEmoji2Test {
    @Test
    public void parcelKeepsAnUnknownPickerVisibility() {
        CustomEmoji2 emoji = new CustomEmoji2(null, "blobcat@example.org", "https://example.org/b.png", null, null);
        Parcel parcel = Parcel.obtain();
        emoji.writeToParcel(parcel, 0);
        // Rewinds the parcel so the CREATOR reads from the start of what was written.
        parcel.setDataPosition(0);
        CustomEmoji2 read = CustomEmoji2.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(emoji, read);
        assertNull(read.getVisibleInPicker());
    }

    @Test
    public void copyTakesOnlyTheFieldsWhoseMaskBitIsClear() {
        CustomEmoji2 emoji = new CustomEmoji2("cats", "blobcat", "u", "s", Boolean.TRUE);
        // As the picker renames a federated emoji for insertion (mask 29: the shortcode only).
        CustomEmoji2 renamed = CustomEmoji2.copy(emoji, "blobcat@example.org", null, null, 29);
        assertEquals(new CustomEmoji2("cats", "blobcat@example.org", "u", "s", Boolean.TRUE), renamed);
        // As the search resolves the URLs (mask 19: URL and static URL).
        CustomEmoji2 resolved = CustomEmoji2.copy(emoji, null, "https://h/u", "https://h/s", 19);
        assertEquals(new CustomEmoji2("cats", "blobcat", "https://h/u", "https://h/s", Boolean.TRUE), resolved);
    }
}
