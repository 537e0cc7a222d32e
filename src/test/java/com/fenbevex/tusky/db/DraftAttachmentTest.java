package com.fenbevex.tusky.db;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DraftAttachmentTest {
    @Test
    public void parcelsThroughItsCreator() {
        DraftAttachment attachment = new DraftAttachment("content://media/1", "a cat", DraftAttachment.Type.IMAGE, "content://src/1", "{}", "0.5,0.5");
        Parcel parcel = Parcel.obtain();
        attachment.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Object read = DraftAttachment.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(attachment, read);
    }
}
