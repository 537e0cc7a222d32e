package unnamed;

/** A limit that an input broke (TooLongError). */
public interface LimitError {
}
