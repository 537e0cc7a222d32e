package unnamed;

/**
 * Receives a value as text, with whether its HTML is to be escaped.
 */
public interface ValueOutput {
    void writeValue(String value, boolean escapeHtml, Object extra);
}
