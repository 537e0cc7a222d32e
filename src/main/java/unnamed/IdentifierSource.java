package unnamed;

import com.mikepenz.fastadapter.IIdentifyable;

import java.util.List;

/**
 * Gives list items their ids: an item without one (-1) gets the next, an item with one keeps it.
 */
public interface IdentifierSource {
    IIdentifyable assignId(IIdentifyable item);

    List assignIds(List items);
}
