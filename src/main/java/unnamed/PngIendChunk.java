/*
 * Chunk built with zero passed to its base; IEND_TYPE holds the type code for "IEND".
 */
package unnamed;

public final class PngIendChunk extends Chunk {
   public static final int IEND_TYPE = Chunk.typeCode("IEND");

   public PngIendChunk() {
      super(0);
   }
}
