/*
 * Subclass of ApiErrorBase that passes a name and an index straight to its constructor.
 */
package unnamed;

public final class NamedIndex extends ApiErrorBase {
    
    public NamedIndex(String name, int index) {
        super(name, index);
    }
    
}
