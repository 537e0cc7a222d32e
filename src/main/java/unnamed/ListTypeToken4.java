package unnamed;

import java.util.List;

/**
 * This subclass exists only to record List<? extends AbuseReport> as its generic supertype.
 */
public final class ListTypeToken4 extends z88<List<? extends AbuseReport>> {
}
