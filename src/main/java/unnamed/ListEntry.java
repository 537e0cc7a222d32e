package unnamed;

/**
 * An entry of a list as ListLiveData types it for Gson. The files in the build name it only there
 * and call none of its members, so it has none yet.
 */
public interface ListEntry {
}
