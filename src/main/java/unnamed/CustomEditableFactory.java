/*
 * Editable factory that builds emoji2 SpannableBuilder instances of the class held in the static
 * editableClass field, and falls back to the platform editable when that field is null.
 */
package unnamed;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

public final class CustomEditableFactory extends Editable.Factory {
   public static volatile CustomEditableFactory instance;
   public static Class editableClass;
   public static final Object LOCK = new Object();

   public Editable newEditable(CharSequence text) {
      Class editableClass = CustomEditableFactory.editableClass;
      return (Editable)(editableClass != null ? SpannableBuilder.create(editableClass, text) : super.newEditable(text));
   }
}
