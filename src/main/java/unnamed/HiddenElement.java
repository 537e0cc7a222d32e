package unnamed;

/**
 * A vector image element that is not drawn where it stands (a mask is only applied by the
 * elements that name it).
 */
public interface HiddenElement {
}
