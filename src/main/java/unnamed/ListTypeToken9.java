package unnamed;

import java.util.List;

/**
 * Declaring a subclass keeps List<? extends ItemType> readable through getGenericSuperclass() at
 * runtime.
 */
public final class ListTypeToken9 extends z88<List<? extends ItemType>> {
}
