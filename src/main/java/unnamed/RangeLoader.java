package unnamed;

/** Loads what lies between two positions (ids or times), start and end. */
public interface RangeLoader {
    Object load(long start, long end);
}
