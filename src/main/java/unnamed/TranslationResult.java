/*
 * Defines a callback pair: cancel, or submit an int and a string and get back a boolean outcome.
 */
package unnamed;

public interface TranslationResult {
    void cancel();

    boolean onSubmit(int i, String str);
}
