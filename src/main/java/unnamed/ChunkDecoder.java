/*
 * Decodes byte chunks; decode gathers every item decodeInto emits into an immutable list and wraps
 * that list in a CueTimeline.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public interface ChunkDecoder {

	void decodeInto(byte[] chunkData, int offset, int length, ChunkType type, Parcelable2 siphon);

	default CueResult decode(int index, int length, byte[] data) {

		ImmutableList.Builder builder = ImmutableList.builder();

		TaggedCallback callback = new TaggedCallback(builder, (byte) 23);

		// Decoding covers the first length bytes of data from offset 0, using the DEFAULT chunk
		// type.
		decodeInto(data, 0, length, ChunkType.DEFAULT, callback);

		return new CueTimeline(builder.build());
	}

	default void reset() {}
}
