package unnamed;

/** A node of a parsed math formula (text, key, bold, centred). */
public interface MathSpec {
}
