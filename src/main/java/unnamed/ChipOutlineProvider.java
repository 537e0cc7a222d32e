/*
 * Supplies view outlines for three owner kinds chosen by type: a Chip's drawable (0), a pane with
 * a live corner radius (1), and grouped settings cards (any other value), where the view's segment
 * tag decides which corners round.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import social.ree.chudsky.R;

public final class ChipOutlineProvider extends ViewOutlineProvider {
   public final byte type;
   public final Object source;

   public ChipOutlineProvider(Object source, byte type) {
      this.type = type;
      this.source = source;
   }

   @Override
   public final void getOutline(View view, Outline outline) {
      byte type = this.type;
      Object source = this.source;
      switch (type) {
         case 0:
            {
               ChipDrawable chipDrawable = (ChipDrawable) ((Chip) source).getChipDrawable();
               if (chipDrawable != null) {
                  chipDrawable.getOutline(outline);
               } else {
                  // With no drawable, the outline is made fully transparent instead of taking a
                  // shape.
                  outline.setAlpha(0.0F);
               }

               return;
            }
         case 1:
            {
               // The getClass calls fail fast with NullPointerException on a null view or outline.
               view.getClass();
               outline.getClass();
               outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ((PaneBackController) source).currentCornerRadius);
               return;
            }
         default:
            {
               view.getClass();
               outline.getClass();
               int width = view.getWidth();
               int height = view.getHeight();
               CardDecorationView decoration = (CardDecorationView) source;
               int radiusInt = (int) decoration.cardRadius;
               Object tag = view.getTag(R.id.settings_card_segment);
               if (tag == GroupPosition.SINGLE) {
                  outline.setRoundRect(0, 0, width, height, decoration.cardRadius);
               } else if (tag == GroupPosition.FIRST) {
                  // Extends the rect below the view by the radius so only the top corners show
                  // rounded; with height 100 and radius 16.5, radiusInt is 16 and the bottom edge
                  // is 116.
                  outline.setRoundRect(0, 0, width, height + radiusInt, decoration.cardRadius);
               } else if (tag == GroupPosition.LAST) {
                  // Starts the rect radiusInt above the view so only the bottom corners show
                  // rounded.
                  outline.setRoundRect(0, -radiusInt, width, height, decoration.cardRadius);
               } else {
                  // Middle or untagged segments use cardInnerRadius on all corners.
                  outline.setRoundRect(0, 0, width, height, decoration.cardInnerRadius);
               }

               return;
            }
      }
   }
}
