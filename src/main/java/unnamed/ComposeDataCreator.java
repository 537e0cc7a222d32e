/*
 * Rebuilds a ComposeDraft from a Parcel by reading its twenty-seven constructor arguments in one
 * fixed order and passing them on by position. Each nullable value is preceded by an int flag,
 * with 0 meaning null. Lists, the set and nested objects are read as a count or as a CREATOR call
 * that consumes its own bytes from the same parcel, so the read position carries straight through.
 * The order must match the writing side exactly: one read out of step shifts every value after it.
 * newArray gives Android the typed array it needs for arrays of drafts.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbevex.tusky.db.DraftAttachment;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class ComposeDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        LinkedHashSet stringSet;
        String firstString = parcel.readString();
        // A nullable Integer takes two ints: the flag, then the value only when the flag is
        // nonzero. Flag 1 followed by 42 yields 42, while flag 0 yields null and reads nothing
        // more.
        Integer firstNumber = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        String secondString = parcel.readString();
        if (parcel.readInt() == 0) {
            stringSet = null;
        } else {
            int setSize = parcel.readInt();
            // Duplicate strings collapse in the set, so it can hold fewer than setSize entries,
            // and insertion order is kept. A negative count makes this constructor throw
            // IllegalArgumentException.
            LinkedHashSet set = new LinkedHashSet(setSize);
            int i = 0;
            while (i != setSize) {
                set.add(parcel.readString());
                i++;
            }
            stringSet = set;
        }
        String thirdString = parcel.readString();
        // Visibility travels as its enum name, and Enum.valueOf throws IllegalArgumentException
        // for a name that is not a Visibility constant.
        Status.Visibility firstVisibility = parcel.readInt() == 0 ? null : Status.Visibility.valueOf(parcel.readString());
        Status.Visibility secondVisibility = parcel.readInt() == 0 ? null : Status.Visibility.valueOf(parcel.readString());
        String fourthString = parcel.readString();
        String fifthString = parcel.readString();
        String sixthString = parcel.readString();
        ArrayList attachments = null;
        if (parcel.readInt() != 0) {
            int attachmentCount = parcel.readInt();
            ArrayList list = new ArrayList(attachmentCount);
            int i = 0;
            while (i != attachmentCount) {
                // Attachment's own CREATOR reads each item and leaves the shared parcel positioned
                // just past it.
                list.add(Attachment.CREATOR.createFromParcel(parcel));
                i++;
            }
            attachments = list;
        }
        ArrayList draftAttachments = null;
        if (parcel.readInt() != 0) {
            int draftAttachmentCount = parcel.readInt();
            ArrayList list = new ArrayList(draftAttachmentCount);
            int i = 0;
            while (i != draftAttachmentCount) {
                list.add(DraftAttachment.CREATOR.createFromParcel(parcel));
                i++;
            }
            draftAttachments = list;
        }
        String seventhString = parcel.readString();
        Integer secondNumber = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
        // A nullable Boolean also takes two ints: the flag, then the value, where any nonzero int
        // means true.
        Boolean firstFlag = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
        DraftPoll draftPoll = parcel.readInt() == 0 ? null : DraftPoll.CREATOR.createFromParcel(parcel);
        String eighthString = parcel.readString();
        Boolean secondFlag = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
        String ninthString = parcel.readString();
        String tenthString = parcel.readString();
        String eleventhString = parcel.readString();
        String twelfthString = parcel.readString();
        String thirteenthString = parcel.readString();
        String fourteenthString = parcel.readString();
        String fifteenthString = parcel.readString();
        InteractionPolicy interactionPolicy = parcel.readInt() == 0 ? null : InteractionPolicy.CREATOR.createFromParcel(parcel);
        // The emoji list has no presence flag, so it is never null here; a count of 0 gives an
        // empty list.
        int emojiCount = parcel.readInt();
        ArrayList emojis = new ArrayList(emojiCount);
        int i = 0;
        while (i != emojiCount) {
            emojis.add(CustomEmoji2.CREATOR.createFromParcel(parcel));
            i++;
        }
        // The arguments are positional and many share the type String, so swapping two of them
        // still compiles but fills the wrong draft fields.
        return new ComposeDraft(firstString, firstNumber, secondString, stringSet, thirdString, firstVisibility, secondVisibility, fourthString, fifthString, sixthString, attachments, draftAttachments, seventhString, secondNumber, firstFlag, draftPoll, eighthString, secondFlag, ninthString, tenthString, eleventhString, twelfthString, thirteenthString, fourteenthString, fifteenthString, interactionPolicy, emojis);
    }

    @Override
    public final Object[] newArray(int size) {
        // Only allocates the array; every slot stays null.
        return new ComposeDraft[size];
    }
}
