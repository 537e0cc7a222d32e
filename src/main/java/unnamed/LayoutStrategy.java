package unnamed;

/**
 * Builds the item list for a layout request from the slot count and flow ids.
 */
public interface LayoutStrategy {

  ComposeItemList create(int slotCount, LayoutRequest request, int[] flowIds);

}
