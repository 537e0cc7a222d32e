package unnamed;

/**
 * An entry of the followed-tags list: TagValue, one followed tag.
 */
public interface TagListEntry extends DiscoveryItem {
}
