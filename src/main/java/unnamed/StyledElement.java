/*
 * Contract for anything that can report its Style via getDescriptor.
 */
package unnamed;

public interface StyledElement {
    Style getDescriptor();
}
