package unnamed;

/** A holder of a reusable NIO buffer (IntBufferHolder). */
public interface BufferHolder {
}
