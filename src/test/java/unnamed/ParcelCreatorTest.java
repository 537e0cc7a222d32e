package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void badgeStateReadsBackInItsWriteOrder() {
        BadgeParams params = new BadgeParams();
        params.resourceId = 5;
        params.textColor = 0xff00ff00;
        params.text = "99+";
        params.number = 120;
        params.textDescription = "new posts";
        params.largeFontVerticalOffset = 3;
        params.additionalHorizontalOffset = 7;
        params.locale = Locale.GERMAN;
        params.fixedEdge = 1;

        BadgeParams read = roundTrip(params, BadgeParams.CREATOR);
        assertEquals(5, read.resourceId);
        assertEquals(Integer.valueOf(0xff00ff00), read.textColor);
        assertNull(read.backgroundColor);
        assertEquals("99+", read.text);
        assertEquals(120, read.number);
        assertEquals(255, read.alpha);
        assertEquals("new posts", read.textDescription.toString());
        assertEquals(Integer.valueOf(3), read.largeFontVerticalOffset);
        assertEquals(Integer.valueOf(7), read.additionalHorizontalOffset);
        assertEquals(Locale.GERMAN, read.locale);
        assertEquals(Integer.valueOf(1), read.fixedEdge);
    }

    @Test
    public void timeModelKeepsHourMinuteModeAndFormat() {
        TimeModel read = roundTrip(new TimeModel(15, 42, 11, 1), TimeModel.CREATOR);
        assertEquals(15, read.hour);
        assertEquals(42, read.minute);
        assertEquals(11, read.initialMode);
        assertEquals(1, read.format24);
        assertEquals(1, read.period);
    }
}
