package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * Builds the slots of one group of a request (ReactionActionHandler's create): one for each of the
 * request's sizes, given the group's index and what each size supports.
 */
public interface ItemFactory {
    ImmutableList create(int index, LayoutRequest request, int[] supports);
}
