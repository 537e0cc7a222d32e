/*
 * Value object describing paged data: the loaded pages, an optional anchor position, the paging
 * config and the number of leading placeholders. It has value-based equals, hashCode and toString.
 */
package unnamed;

import androidx.paging.PagingConfig;

import java.util.List;

public final class LoadedPagesState {
    public final Integer anchorPosition;
    public final PagingConfig config;
    public final int leadingPlaceholderCount;
    public final List pages;

    public LoadedPagesState(List pages, Integer anchorPosition, PagingConfig config, int i) {
        this.pages = pages;
        this.anchorPosition = anchorPosition;
        this.config = config;
        this.leadingPlaceholderCount = i;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LoadedPagesState) {
            LoadedPagesState that = (LoadedPagesState) other;
            // The config is compared by reference, so two states are equal only when they share
            // the same PagingConfig instance.
            if (this.pages.equals(that.pages) && DrawerUtils.equalsNullSafe(this.anchorPosition, that.anchorPosition) && this.config == that.config && this.leadingPlaceholderCount == that.leadingPlaceholderCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.pages.hashCode();
        Integer num = this.anchorPosition;
        // The parts are summed without a multiplier, and a null anchor contributes 0. Example:
        // pages 10, anchor 5, config 7 and placeholders 3 give 3 + (7 + (10 + 5)) = 25.
        return Integer.hashCode(this.leadingPlaceholderCount) + (this.config.hashCode() + (hashCode + (num != null ? num.hashCode() : 0)));
    }

    @Override
    public final String toString() {
        return "LoadedPagesState(pages=" + this.pages + ", anchorPosition=" + this.anchorPosition + ", config=" + this.config + ", leadingPlaceholderCount=" + this.leadingPlaceholderCount + ")";
    }
}
