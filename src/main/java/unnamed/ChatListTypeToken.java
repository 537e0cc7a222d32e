package unnamed;

import java.util.List;

/**
 * Subclassing records the List element type in the generic superclass, where it can be read at
 * runtime.
 */
public final class ChatListTypeToken extends GenericTypeToken<List<? extends StatusRevision>> {}
