package unnamed;

/** The type StringUtils names as its supertype; it declares nothing. */
public interface StringConstants {
}
