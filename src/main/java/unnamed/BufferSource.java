package unnamed;

/**
 * Where a BufferState reads its frames from.
 */
public interface BufferSource {
}
