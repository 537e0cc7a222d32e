/*
 * One class whose classId picks its role. Ids 0 to 2 are named constants whose toString is the
 * name. Id 3 holds a codec string built by parse. Id 4 holds a separator for appendJoined. Id 5
 * has no text. The capture, restore and save methods keep a list position text under "listPlace"
 * and fall back to codec when nothing newer exists.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import android.os.Bundle;

import com.google.common.base.Splitter;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public class StateRestorer implements SplitStrategy {
    public static final StateRestorer VERTICAL = new StateRestorer("VERTICAL", (byte) 0);
    public static final StateRestorer HORIZONTAL = new StateRestorer("HORIZONTAL", (byte) 0);
    public static final StateRestorer FLAT = new StateRestorer("FLAT", (byte) 1);
    public static final StateRestorer HALF_OPENED = new StateRestorer("HALF_OPENED", (byte) 1);
    public static final StateRestorer FOLD = new StateRestorer("FOLD", (byte) 2);
    public static final StateRestorer HINGE = new StateRestorer("HINGE", (byte) 2);
    public final byte classId;

    public String codec;

    public StateRestorer(String str) {
        this.classId = (byte) 4;
        // Throws NullPointerException for a null separator.
        str.getClass();
        this.codec = str;
    }

    public static StateRestorer parse(ParsableByteArray parsableByteArray) {
        String str;
        // After two skipped bytes, a 7-bit profile and a 6-bit level are read across two bytes.
        // Example: bytes 0x10 and 0x30 give profile 8 and level 6, which yields "dvhe.08.06".
        parsableByteArray.skipBytes(2);
        int z = parsableByteArray.readUnsignedByte();
        int i = z >> 1;
        int z2 = parsableByteArray.readUnsignedByte();
        int i2 = ((z2 >> 3) & 0x1f) | ((z & 1) << 5);
        if (i == 4 || i == 5 || i == 7 || i == 8) {
            str = "dvhe";
        } else if (i == 9) {
            str = "dvav";
        } else if (i != 10) {
            // Profiles other than 4, 5 and 7 to 10 give null.
            return null;
        } else {
            str = "dav1";
        }
        StringBuilder sb = new StringBuilder(str);
        // Numbers below 10 are padded to two digits.
        sb.append(i < 10 ? ".0" : ".");
        sb.append(i);
        sb.append(i2 < 10 ? ".0" : ".");
        sb.append(i2);
        return new StateRestorer(sb.toString(), (byte) 3);
    }

    public StateRestorer(boolean z) {
        // The flag is ignored, and codec stays null.
        this.classId = (byte) 5;
    }

    public static CharSequence toCharSequence(Object obj) {
        // Null throws; CharSequences pass through, and other objects use toString.
        Objects.requireNonNull(obj);
        return obj instanceof CharSequence ? (CharSequence) obj : obj.toString();
    }

    public void appendJoined(StringBuilder builder, Iterator iterator) {
        try {
            // Puts codec between items. Example: a, b, c with ", " give "a, b, c", and an empty
            // iterator appends nothing.
            if (iterator.hasNext()) {
                ((Appendable) builder).append(toCharSequence(iterator.next()));
                while (iterator.hasNext()) {
                    ((Appendable) builder).append((CharSequence) this.codec);
                    ((Appendable) builder).append(toCharSequence(iterator.next()));
                }
            }
        } catch (IOException e) {
            // Appendable declares IOException, although StringBuilder does not throw it.
            CollectionFactory.throwAssertion(e);
        }
    }

    public void captureFrom(VisibleTextScrollListener zf) {
        String c;
        // Keeps the previous codec when zf is null or shows no text.
        if (zf == null || (c = zf.findVisibleText()) == null) {
            c = this.codec;
        }
        this.codec = c;
    }

    public void restoreFrom(VisibleTextScrollListener zf, Bundle bundle) {
        String string;
        // A missing bundle or key falls back to codec; zf must not be null.
        if (bundle == null || (string = bundle.getString("listPlace")) == null) {
            string = this.codec;
        }
        zf.pendingTarget = string;
    }

    public void saveTo(VisibleTextScrollListener zf, Bundle bundle) {
        String c;
        if (zf == null || (c = zf.findVisibleText()) == null) {
            c = this.codec;
        }
        // The bundle must not be null.
        bundle.putString("listPlace", c);
    }

    @Override
    public String toString() {
        switch (this.classId) {
            case 0:
                return codec;
            case 1:
                return codec;
            case 2:
                return codec;
            default:
                // Ids 3 to 5 use Object's default text, not codec.
                return super.toString();
        }
    }

    @Override // unnamed.SplitStrategy
    public Iterator iterator(Splitter typedHolder, CharSequence charSequence) {
        return new SplitIterator(this, typedHolder, charSequence, (byte) 1);
    }

    public StateRestorer() {
        this.classId = (byte) 5;
    }

    public StateRestorer(String str, byte b) {
        this.classId = b;
        this.codec = str;
    }
}
