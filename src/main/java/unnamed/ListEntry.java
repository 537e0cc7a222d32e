package unnamed;

/**
 * An entry of a list as ListLiveData types it for Gson. The files in the build name it only there
 * and call none of its members, so it has none yet.
 */
public interface ListEntry {
    /**
     * The entry under another name (DeferredOperation's kind 3 lists an entry under its action's
     * name); the other arguments and the mask are the generated copy's, whose set mask bits keep the
     * entry's own values.
     */
    static ListEntry copy(ListEntry entry, String name, int position, Object extra, boolean selected, Object payload, boolean enabled, int mask) {
        return new NamedListEntry(entry, name);
    }
}
