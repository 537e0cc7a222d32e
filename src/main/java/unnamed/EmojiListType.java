package unnamed;

/**
 * Binds the GenericTypeHolder type argument to InstanceStats and adds nothing else.
 */
public final class EmojiListType extends GenericTypeHolder<InstanceStats> {}
