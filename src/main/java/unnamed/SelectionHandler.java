package unnamed;

/**
 * The main tab strip's handlers (the index is the tab's tag, its page in the pager). Kind 0, a tab
 * tapped again: its page is told the "tabReselection" preference's action. Kind 1, a tab selected:
 * the pager turns to its page.
 */
public final class SelectionHandler implements TabIndexCallback {
    public final MainNavController controller;
    public final byte kind;

    public SelectionHandler(MainNavController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onIndex(int index) {
        if (kind == 0) {
            controller.refreshPage(index, MediaCodecFactory.loadTabReselection(controller.preferences));
        } else {
            controller.binding.viewPager.setCurrentItem(index);
        }
    }
}
