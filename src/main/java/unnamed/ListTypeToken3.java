package unnamed;

import java.util.List;

/**
 * Empty subclass that keeps List<? extends MkUser> in its generic superclass, readable at runtime
 * despite erasure.
 */
public final class ListTypeToken3 extends z88<List<? extends MkUser>> {
}
