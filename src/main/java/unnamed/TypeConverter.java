package unnamed;

/**
 * The converter a TypeConverterBinding registers between its two classes.
 */
public interface TypeConverter {
}
