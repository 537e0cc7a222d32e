/*
 * One type serves three roles, picked by constructor and kind. As a bit set, each object holds 64
 * bits and next links to another NestedBitSet for positions 64 and up, so position operations at
 * 64 or above recurse into next with 64 subtracted. The BufferedSource constructor prepares
 * readHeaders, which uses bits as the remaining character budget. matches treats bits as an item
 * identifier and next as a ModelAdapter.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ModelAdapter;
import com.mikepenz.fastadapter.utils.DefaultItemList;
import java.util.List;
import okhttp3.Headers;
import okio.BufferedSource;

public final class NestedBitSet implements FilterPredicate {
    public final byte kind;
    public long bits;
    public Object next;

    public NestedBitSet() {
        this.kind = (byte) 0;
        this.bits = 0;
    }

    public NestedBitSet(BufferedSource callback) {
        this.kind = (byte) 1;
        next = callback;
        bits = 262144;
    }

    public NestedBitSet(Context context, long bits) {
        kind = (byte) 2;
        ConnectivityManagerProvider connectionInfo = new ConnectivityManagerProvider(context);
        this.bits = bits;
        next = connectionInfo;
    }

    public NestedBitSet(byte kind, long bits, Object next) {
        this.kind = kind;
        this.bits = bits;
        this.next = next;
    }

    public void clearBit(int value) {
        if (value >= 64) {
            NestedBitSet next = (NestedBitSet) this.next;
            // With no next word every higher bit is already zero, so nothing is allocated.
            if (next != null) {
                next.clearBit(value - 64);
                return;
            }
            return;
        }

        bits &= ~(1L << value);
    }

    /**
     * Counts set bits below value, e.g. bits 0b1011 with value 2 masks to 0b11 and gives 2; with
     * value 70, this word's full count is added to next.countBitsBelow(6).
     */
    public int countBitsBelow(int value) {
        NestedBitSet next = (NestedBitSet) this.next;
        if (next == null) {
            long current = bits;
            if (value >= 64) {
                return Long.bitCount(current);
            } else {
                return Long.bitCount(current & ((1L << value) - 1L));
            }
        }

        if (value < 64) {
            return Long.bitCount(bits & ((1L << value) - 1L));
        }

        int higherCount = next.countBitsBelow(value - 64);
        return Long.bitCount(bits) + higherCount;
    }

    public void allocateNext() {
        if ((NestedBitSet) this.next == null) {
            this.next = new NestedBitSet();
        }
    }

    public boolean getBit(int value) {
        if (value >= 64) {
            // Even a read past the end of the chain allocates empty words.
            allocateNext();
            return ((NestedBitSet) this.next).getBit(value - 64);
        } else {
            return (bits & (1L << value)) != 0L;
        }
    }

    public void insertBit(int value, boolean bit) {
        boolean b;

        if (value >= 64) {
            allocateNext();
            ((NestedBitSet) this.next).insertBit(value - 64, bit);
            return;
        }

        long current = bits;
        // Bit 63 is saved before the shift pushes it out, then carried into position 0 of next.
        b = (Long.MIN_VALUE & current) != 0L;
        long lowMask = (1L << value) - 1L;
        // Example: bits 0b101, inserting true at 1: lowMask is 0b1, the upper part 0b100 shifts to
        // 0b1000 for 0b1001, and setBit(1) gives 0b1011.
        bits = ((current & (~ lowMask)) << 1) | (current & lowMask);
        if (bit) {
            setBit(value);
        } else {
            clearBit(value);
        }

        // An existing next must shift up too, even when the carry is zero.
        if (b || (NestedBitSet) this.next != null) {
            allocateNext();
            ((NestedBitSet) this.next).insertBit(0, b);
        }
    }

    public Headers readHeaders() throws IOException {
        StringBuilderHolder headersBuilder = new StringBuilderHolder((byte) 1);

        while (true) {
            // Each line's length, not counting its terminator, comes off the budget, e.g. one
            // 20-character line leaves 262124 of 262144.
            String line = ((BufferedSource) this.next).readUtf8LineStrict(bits);
            bits -= (long) line.length();

            if (line.length() == 0) {
                return CommonUtils2.buildHeaders(headersBuilder);
            }

            int index = StringUtils2.indexOf(line, ':', 1, 4);
            // With a colon found, the text before it is the name and the text after it the value;
            // otherwise a leading ':' is dropped and the rest becomes the value under an empty
            // name.
            if (index != -1) {
                CommonUtils2.addHeader(headersBuilder, line.substring(0, index), line.substring(index + 1));
            } else if (line.charAt(0) == ':') {
                CommonUtils2.addHeader(headersBuilder, "", line.substring(1));
            } else {
                CommonUtils2.addHeader(headersBuilder, "", line);
            }
        }
    }

    public boolean removeBit(int value) {
        if (value >= 64) {
            allocateNext();
            return ((NestedBitSet) this.next).removeBit(value - 64);
        }

        long mask = 1L << value;
        long current = bits;
        boolean b = (current & mask) != 0L;
        bits = current & (~(mask));

        // Bits below value stay and the upper part rotates right; since bit value was cleared, a 0
        // wraps into bit 63. Removing 1 from 0b1011 gives 0b101.
        bits = (bits & (mask - 1L)) | Long.rotateRight(bits & (~(mask - 1L)), 1);

        NestedBitSet next = (NestedBitSet) this.next;

        // Bit 0 of next fills bit 63, then next shifts down the same way.
        if (next != null) {
            if (next.getBit(0)) {
                bits |= Long.MIN_VALUE;
            }

            ((NestedBitSet) this.next).removeBit(0);
        }

        return b;
    }

    public void clearAll() {
        this.bits = 0;
        NestedBitSet next = (NestedBitSet) this.next;
        if (next != null) {
            next.clearAll();
        }
    }

    public void setBit(int value) {
        if (value >= 64) {
            allocateNext();
            ((NestedBitSet) this.next).setBit(value - 64);
            return;
        }
        this.bits |= 1L << value;
    }

    @Override
    public boolean matches(IAdapter host, IItem item, int i) {
        if (this.bits == item.getIdentifier() && i != -1) {
            ModelAdapter data = (ModelAdapter) this.next;
            DefaultItemList result = (DefaultItemList) data.getItemList();
            FastAdapter adapter = data.getFastAdapter();
            // i is a global position, so subtracting the items of earlier adapters gives the local
            // index; with i 5 and 3 earlier items, local index 2 is removed. matches always
            // returns false.
            int currAtAdapterItemStart = adapter != null ? adapter.getPreItemCount(i) : 0;
            ((List) result.getItems()).remove(i - currAtAdapterItemStart);

            FastAdapter resultAdapter = result.getFastAdapter();
            if (resultAdapter != null) {
                resultAdapter.notifyAdapterItemRangeRemoved(i, 1);
            }
        }

        return false;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                if ((NestedBitSet) this.next == null) {
                    return Long.toBinaryString(this.bits);
                }

                // Higher words print first, joined by "xx" and without leading zeros, so next 1
                // and bits 5 give "1xx101".
                return ((NestedBitSet) this.next).toString() + "xx" + Long.toBinaryString(this.bits);
            default:
                return super.toString();
        }
    }
}
