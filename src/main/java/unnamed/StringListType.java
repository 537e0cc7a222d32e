package unnamed;

import java.util.List;

/**
 * Exists only to fix z88's type argument to List<? extends String>.
 */
public final class StringListType extends z88<List<? extends String>> {
}
