/*
 * Watches a header dialog field and reacts only after each edit, recomputing the field's helper
 * text through AdminFederationDialogs from the binding, key and context. The before and during
 * callbacks do nothing, so all the work happens once the Editable is final. The mode is fixed per
 * instance at construction.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class InputTextWatcher implements TextWatcher {

   private final void skipBeforeTextChanged(int start, int count, int after, CharSequence text) {
   }

   private final void skipOnTextChanged(int start, int before, int count, CharSequence text) {
   }

   private final void skipBeforeTextChangedAgain(int start, int count, int after, CharSequence text) {
   }

   private final void skipOnTextChangedAgain(int start, int before, int count, CharSequence text) {
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      switch(this.mode) {
      case 0:
         // Mode 0 also clears a previously shown error.
         ((TextInputLayout)this.layoutHolder.inputLayout).setError(null);
         // With the error cleared first, the layout shows the newly computed helper text instead
         // of a leftover error.
         AdminFederationDialogs.updateHeaderHelperText(this.layoutHolder, this.key, this.context);
         return;
      default:
         AdminFederationDialogs.updateHeaderHelperText(this.layoutHolder, this.key, this.context);
         return;
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
   }

   public final byte mode;
   public final HeaderDialogBinding layoutHolder;
   public final String key;
   public final Context context;

   /**
    * All four values are fixed here and read again on every edit.
    */
   public InputTextWatcher(HeaderDialogBinding layoutHolder, String key, Context context, byte mode) {
      this.mode = mode;
      this.layoutHolder = layoutHolder;
      this.key = key;
      this.context = context;
   }

}
