/*
 * Builds a prefix tree over sorted codepoint sequences and writes it depth-first into flatData as
 * packed longs. Data for a sequence index comes from slots when the index is below slotCount and
 * that slot is filled; otherwise it is loaded into the shared GlyphReader through reader.load,
 * which replaces what that reader held. countNodes walks the same grouping as serializeNode and
 * counts one per node plus one per child edge. That equals the number of longs serializeNode
 * writes, so flatData must be allocated to at least that size beforehand.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** Serializes the emoji metadata trie into a flat long array. */
public final class EmojiTrieSerializer {
    /**
     * Not allocated here. Each node occupies one header long followed by one long per child.
     */
    public long[] flatData;
    /**
     * Next free position in flatData, starting at zero. The value it holds when a node's header is
     * written becomes that node's index.
     */
    public int dataCount;
    public final ResourceReader reader;
    /**
     * Indexed by sequence index. A null entry, or an index at or above slotCount, falls back to
     * loading through reader.
     */
    public final CodepointInfo[] slots;
    public final int slotCount;

    public EmojiTrieSerializer(ResourceReader reader, CodepointInfo[] slots, int slotCount) {
        this.reader = reader;
        this.slots = slots;
        this.slotCount = slotCount;
    }

    /** Counts the trie nodes needed for the sorted sequences in [start, end) at the given depth. */
    public final int countNodes(int[] seqs, int start, int end, int depth, GlyphReader glyphs) {
        int rep = seqs[start];
        CodepointInfo slot;
        int length;
        if (rep < slotCount && (slot = this.slots[rep]) != null) {
            length = slot.getBuffer().codepointsLength();
        } else {
            reader.load(glyphs, rep);
            length = glyphs.codepointsLength();
        }
        // A sequence whose length equals depth ends at this node, so it is removed from the child
        // grouping. Only seqs[start] is checked, so the sort order must place such a sequence
        // first.
        if (length == depth) {
            start++;
        }
        int count = 1;
        if (start >= end) {
            return 1;
        }
        int groupEnd;
        for (; start < end; start = groupEnd) {
            // getRangeLength returns the codepoint at position depth of the sequence, not a
            // length.
            int codepoint = getRangeLength(seqs[start], depth, glyphs);
            count++;
            // Extends groupEnd over the run that shares this codepoint; sorting keeps equal
            // codepoints contiguous. For example, codepoints [A, A, B] give groups [0,2) and
            // [2,3), adding two edges plus each subtree.
            for (groupEnd = start; groupEnd < end && getRangeLength(seqs[groupEnd], depth, glyphs) == codepoint; groupEnd++) {}
            count += countNodes(seqs, start, groupEnd, depth + 1, glyphs);
        }
        return count;
    }

    /**
     * Reads from the slot's buffer when one exists, else loads the sequence into glyphs. That load
     * overwrites glyphs, so values read from glyphs before this call no longer hold afterwards.
     */
    public final int getRangeLength(int code, int depth, GlyphReader glyphs) {
        GlyphBuffer buf;
        if (code < slotCount) {
            CodepointInfo slot = slots[code];
            if (slot != null) {
                buf = slot.getBuffer();
                return buf.codepointAt(depth);
            }
        }
        reader.load(glyphs, code);
        return glyphs.codepointAt(depth);
    }

    /**
     * Writes the subtree for the sorted range [start, end) at depth and returns the flatData index
     * of its header. data.target is one int scratch array shared by every recursion level. This
     * node uses the space from writeOffset, and its children use the space right after it, so the
     * parent's entries survive the recursive calls.
     */
    public final int serializeNode(int[] seqs, int start, int end, int depth, int writeOffset, GlyphReader glyphs, TaggedWrapper data) {
        int rep = seqs[start];
        ResourceReader reader = this.reader;
        CodepointInfo[] slots = this.slots;
        int slotCount = this.slotCount;
        CodepointInfo buf;
        int endCount;
        if (rep < slotCount && (buf = slots[rep]) != null) {
            endCount = buf.getBuffer().codepointsLength();
        } else {
            reader.load(glyphs, rep);
            endCount = glyphs.codepointsLength();
        }
        int leafDataIdx;
        // leafDataIdx is the index of the sequence ending here, or -1 when none does. Because the
        // header stores it plus one, a stored 0 means no leaf.
        if (endCount == depth) {
            leafDataIdx = seqs[start];
            start++;
        } else {
            leafDataIdx = -1;
        }

        // Each child group takes four ints of scratch space: codepoint, range start, range end, child index.
        int groupCount = 0;
        while (start < end) {
            int codepoint = getRangeLength(seqs[start], depth, glyphs);
            int totalNeeded = groupCount * 4 + writeOffset;
            int required = totalNeeded + 4;
            int[] scratch = (int[]) data.target;
            if (required > scratch.length) {
                // Growth at least doubles the array. For example, a 16-int scratch needing 20
                // grows to 32, and one needing 40 grows to 40.
                int newSize = Math.max(scratch.length * 2, required);
                scratch = Arrays.copyOf((int[]) data.target, newSize);
                data.target = scratch;
            }
            scratch[totalNeeded] = codepoint;
            scratch[totalNeeded + 1] = start;
            for (; start < end && getRangeLength(seqs[start], depth, glyphs) == codepoint; start++) {}
            int[] current = (int[]) data.target;
            totalNeeded += 2;
            current[totalNeeded] = start;
            groupCount++;
        }

        // Child subtrees get scratch space starting right after this node's groupCount entries.
        int childOffset = groupCount * 4 + writeOffset;
        // Children are serialized before this node's header is written. So every child lies
        // earlier in flatData than its parent, and the root of the whole trie is written last.
        for (int j = 0; j < groupCount; j++) {
            int entry = j * 4 + writeOffset;
            // Re-read on each pass because a recursive call may have grown and replaced
            // data.target. Writing the child index into an older reference would lose it.
            int[] scratch = (int[]) data.target;
            int childIndex = serializeNode(seqs, scratch[entry + 1], scratch[entry + 2], depth + 1, childOffset, glyphs, data);
            ((int[]) data.target)[entry + 3] = childIndex;
        }

        // leafDataIdx + 1 must fit the 16-bit field; -1 for no leaf passes and becomes 0. For an
        // index of 65534 or more, nothing is written, the overflow is reported and 0 is returned.
        if (leafDataIdx < 65534) {
            // The header's position, returned to the parent as this node's index.
            int currentDataCount = this.dataCount;
            // Node header: child count in bits 0-15, data index + 1 in bits 16-31,
            // leaf flags in bits 32-47 and the leaf marker in bit 48.
            long header = (long) (leafDataIdx + 1) << 16 | 0xffff & groupCount;
            if (leafDataIdx >= 0) {
                CodepointInfo leafSlot;
                short flags;
                if (leafDataIdx < slotCount && (leafSlot = slots[leafDataIdx]) != null) {
                    GlyphBuffer leafBuffer = leafSlot.getBuffer();
                    int fieldOffset = leafBuffer.offset(10);
                    // When offset returns 0, the field is treated as absent and the flags are 0.
                    if (fieldOffset != 0) {
                        flags = ((ByteBuffer) leafBuffer.bytes).getShort(fieldOffset + leafBuffer.position);
                    } else {
                        flags = 0;
                    }
                } else {
                    reader.load(glyphs, leafDataIdx);
                    int fieldOffset = glyphs.offset(10);
                    if (fieldOffset != 0) {
                        flags = ((ByteBuffer) glyphs.bytes).getShort(fieldOffset + glyphs.position);
                    } else {
                        flags = 0;
                    }
                }
                // flags is a signed short, so widening sign-extends it. The 0xffff mask below
                // keeps only the low 16 bits, so -1 becomes 0xffff instead of setting bits 48 to
                // 63.
                long flagBits = flags;
                CodepointInfo markerSlot;
                long marker;
                // The marker is 1 only when the byte field exists and is nonzero.
                if (leafDataIdx < slotCount && (markerSlot = slots[leafDataIdx]) != null) {
                    GlyphBuffer markerBuffer = markerSlot.getBuffer();
                    int fieldOffset = markerBuffer.offset(6);
                    if (fieldOffset != 0 && ((ByteBuffer) markerBuffer.bytes).get(fieldOffset + markerBuffer.position) != 0) {
                        marker = 1L;
                    } else {
                        marker = 0L;
                    }
                } else {
                    reader.load(glyphs, leafDataIdx);
                    int fieldOffset = glyphs.offset(6);
                    if (fieldOffset == 0 || ((ByteBuffer) glyphs.bytes).get(fieldOffset + glyphs.position) == 0) {
                        marker = 0L;
                    } else {
                        marker = 1L;
                    }
                }
                header = header | (flagBits & 0xffffL) << 32 | marker << 48;
            }
            flatData[this.dataCount++] = header;
            // Child entries: codepoint in the high 32 bits, child node index in the low 32 bits.
            for (int j = 0; j < groupCount; j++) {
                int entry = j * 4 + writeOffset;
                int[] scratch = (int[]) data.target;
                long codepoint = scratch[entry];
                // The child index is masked to 32 bits so that a sign-extended int cannot spill
                // into the codepoint half.
                long packed = scratch[entry + 3] & 0xffffffffL | codepoint << 32;
                flatData[this.dataCount++] = packed;
            }
            return currentDataCount;
        }
        Logger2.report(StringUtils.concatAround("MetadataRepo dataIndex overflow: ", leafDataIdx, ". Flat Trie serialization supports at most 65,534 emojis."));
        return 0;
    }
}
