/*
 * Sniff failure that either carries an atom type, atom size and minimum header size, or, from the
 * no-argument constructor, carries nothing. The kind byte records which constructor ran, and
 * toString formats the fields only for kind 0.
 */
package unnamed;

import androidx.media3.extractor.SniffFailure;

public final class AtomSizeTooSmall implements SniffFailure {
    public final byte kind;
    public int atomType;
    public long atomSize;
    public int minHeaderSize;

    /**
     * Argument order differs from field order: the second int is the minimum header size and the
     * long is the atom size.
     */
    public AtomSizeTooSmall(int i, int i2, long j) {
        this.kind = (byte) 0;
        this.atomType = i;
        this.atomSize = j;
        this.minHeaderSize = i2;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("AtomSizeTooSmall{type=");
                sb.append(MediaUtil.P(this.atomType));
                sb.append(", size=");
                sb.append(this.atomSize);
                sb.append(", minHeaderSize=");
                return StringConcatHelper.q(sb, this.minHeaderSize, "}");
            default:
                return super.toString();
        }
    }

    public AtomSizeTooSmall() {
        this.kind = (byte) 1;
    }
}
