/*
 * Applies stored tint settings to the button drawable of a compound button or to the check mark of
 * a checked text view, and reads the initial drawable, tint list and tint mode from the appcompat
 * CompoundButton styleable. The tint list, the tint mode and two flags live in public fields, and
 * the apply methods change a drawable only when a flag is set. Each method casts the view to
 * CompoundButton or CheckedTextView, so calling one on another TextView type throws
 * ClassCastException.
 */
package unnamed;

import androidx.appcompat.widget.TintTypedArray;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.CheckedTextView;
import androidx.appcompat.widget.DrawableUtils;
import androidx.core.view.ViewCompat;

public final class CompoundButtonTintHelper {
   public boolean inUpdate;
   public ColorStateList buttonTintList;
   public PorterDuff.Mode buttonTintMode;
   /**
    * Both flags start false, so the apply methods leave the drawable alone until a caller sets
    * one; buttonModeTinted does the same for buttonTintMode.
    */
   public boolean buttonImageTinted;
   public boolean buttonModeTinted;
   public final TextView view;

   public CompoundButtonTintHelper(TextView view) {
      this.buttonTintList = null;
      this.buttonTintMode = null;
      this.buttonImageTinted = false;
      this.buttonModeTinted = false;
      this.view = view;
   }

   public void applyButtonTint() {
      CompoundButton button = (CompoundButton) this.view;
      Drawable drawable = button.getButtonDrawable();
      if (drawable != null) {
         // With neither flag set, the drawable is left as is even when the tint list or mode hold
         // values.
         if (this.buttonImageTinted || this.buttonModeTinted) {
            // mutate gives this drawable its own state, so tinting it does not change other
            // drawables loaded from the same resource.
            drawable = drawable.mutate();
            if (this.buttonImageTinted) {
                drawable.setTintList(this.buttonTintList);
            }
            if (this.buttonModeTinted) {
                drawable.setTintMode(this.buttonTintMode);
            }
            // A stateful drawable is given the button's current drawable state so the new tint
            // shows for that state right away.
            if (drawable.isStateful()) {
                drawable.setState(button.getDrawableState());
            }
            // Setting the drawable back makes the button use the mutated, tinted instance.
            button.setButtonDrawable(drawable);
         }
      }
   }

   /**
    * Runs the same steps as applyButtonTint, but on the check mark drawable.
    */
   public void applyCheckMarkTint() {
      CheckedTextView textView = (CheckedTextView) this.view;

       Drawable drawable = textView.getCheckMarkDrawable();
       if (drawable != null) {
          if (this.buttonImageTinted || this.buttonModeTinted) {
             drawable = drawable.mutate();
             if (this.buttonImageTinted) {
                 drawable.setTintList(this.buttonTintList);
             }

             if (this.buttonModeTinted) {
                 drawable.setTintMode(this.buttonTintMode);
             }

             if (drawable.isStateful()) {
                 drawable.setState(textView.getDrawableState());
             }

             textView.setCheckMarkDrawable(drawable);
          }
       }
   }

   /**
    * Uses the given default style attribute and no default style resource when resolving
    * attributes.
    */
   public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      CompoundButton button = (CompoundButton) this.view;
      Context context = button.getContext();
      int[] styleable = androidx.appcompat.R.styleable.CompoundButton;
      TintTypedArray holder = TintTypedArray.obtainStyledAttributes(context, attrs, styleable, defStyleAttr, 0);
      TypedArray array = holder.getWrappedTypeArray();
      ViewCompat.saveAttributeDataForStyleable(button, button.getContext(), styleable, attrs, holder.getWrappedTypeArray(), defStyleAttr, 0);
      try {
         drawableSet: {
            // Index 1 is tried first; when it is absent, zero or its resource is not found,
            // control falls through to index 0.
            if (array.hasValue(1)) {
               int resourceId = array.getResourceId(1, 0);
               if (resourceId != 0) {
                  try {
                     button.setButtonDrawable(CoroutineUtils.loadDrawable(button.getContext(), resourceId));
                     // Leaving the labeled block skips the index-0 drawable once the index-1
                     // drawable has loaded.
                     break drawableSet;
                  } catch (Resources.NotFoundException e) {
                     // Fall back to the second drawable attribute below.
                  }
               }
            }

            if (array.hasValue(0)) {
               int resourceId = array.getResourceId(0, 0);
               if (resourceId != 0) {
                  // This load is not wrapped, so a missing resource here propagates out of the
                  // method after the finally block recycles the array.
                  button.setButtonDrawable(CoroutineUtils.loadDrawable(button.getContext(), resourceId));
               }
            }
         }

         if (array.hasValue(2)) {
            button.setButtonTintList(holder.getColorStateList(2));
         }

         if (array.hasValue(3)) {
            // Values parseTintMode does not recognize give the null default as the tint mode.
            button.setButtonTintMode(DrawableUtils.parseTintMode(array.getInt(3, -1), null));
         }
      } finally {
         // Recycling in finally releases the typed array even when a drawable load throws.
         holder.recycle();
      }
   }
}
