package unnamed;

/** The options a PayloadProcessor prepares an input with. */
public interface ProcessorOptions {
}
