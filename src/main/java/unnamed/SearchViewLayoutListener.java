/*
 * On each layout change, lines up the search field's suggestion drop-down with the anchor view. It
 * sets the drop-down's horizontal offset and its width from the anchor's width, the padding of the
 * drop-down background, the left padding of a further view, and an icon column when a flag is set.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import social.ree.chudsky.R;

public final class SearchViewLayoutListener implements View.OnLayoutChangeListener {
   public final SearchView searchView;

   public SearchViewLayoutListener(SearchView searchView) {
      this.searchView = searchView;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      SearchView searchView = this.searchView;
      AutoCompleteTextView textView = searchView.C;
      View anchor = searchView.K;
      int width = anchor.getWidth();
      // Nothing is done while the anchor is 1 px wide or less, such as when its width is still 0.
      if(width > 1) {
         Resources resources = searchView.getContext().getResources();
         int paddingLeft = searchView.E.getPaddingLeft();
         Rect padding = new Rect();
         boolean supported = ViewLayoutUtils.isSupported;
         boolean rtl;
         // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
         if(searchView.getLayoutDirection() == 1) {
            rtl = true;
         } else {
            rtl = false;
         }

         int iconOffset = 0;
         // When the flag is set, the icon width and the item text's left padding are added as an
         // extra offset for the icon column.
         if(searchView.d0) {
            int iconWidth = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width);
            iconOffset = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left) + iconWidth;
         }

         textView.getDropDownBackground().getPadding(padding);
         int paddingStart = padding.left;
         // For example, left-to-right with left padding 16, background padding 8 on each side, no
         // icon and an anchor 300 wide gives offset 16 - 8 = 8 and width 300 + 8 + 8 - 16 = 300.
         // Right-to-left gives offset -8.
         textView.setDropDownHorizontalOffset(rtl ? -paddingStart : paddingLeft - (paddingStart + iconOffset));
         textView.setDropDownWidth(anchor.getWidth() + padding.left + padding.right + iconOffset - paddingLeft);
      }

   }
}
