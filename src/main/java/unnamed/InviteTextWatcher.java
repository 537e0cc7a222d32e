/*
 * Reacts to edits in admin dialogs, with type choosing the behaviour and the three Object fields
 * reinterpreted per type. Types 0 and 2 enable a confirm button only while the typed text matches
 * the expected string. Type 1 checks an IP range as the user types and, for a valid range, shows a
 * description of it as helper text. Any other type refreshes the email invite form. Only
 * afterTextChanged acts.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.server.invites.AdminInvitesActivity;

import java.util.List;

public final class InviteTextWatcher implements TextWatcher {
   /**
    * Selects the branch in afterTextChanged; the dedicated constructors fix it to 1 and 3.
    */
   public final byte type;
   public final Object target;
   public final Object value;
   public final Object context;

   /**
    * For type 1, target is the dialog binding, value the helper text restored when the input is
    * not a valid range, and context the Context used to describe a valid range.
    */
   public InviteTextWatcher(IpDialogBinding binding, String defaultHelperText, Context context) {
      this.type = 1;
      this.target = binding;
      this.value = defaultHelperText;
      this.context = context;
   }

   private final void ignoreFirst(int start, int count, int after, CharSequence text) {
   }

   private final void ignoreSecond(int start, int count, int after, CharSequence text) {
   }

   private final void ignoreThird(int start, int count, int after, CharSequence text) {
   }

   private final void ignoreFourth(int start, int count, int after, CharSequence text) {
   }

   private final void ignoreFifth(int start, int count, int after, CharSequence text) {
   }

   private final void ignoreSixth(int start, int count, int after, CharSequence text) {
   }

   private final void ignoreSeventh(int start, int count, int after, CharSequence text) {
   }

   private final void ignoreEighth(int start, int count, int after, CharSequence text) {
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      byte type = this.type;
      Object value = this.value;
      Object target = this.target;
      Object context = this.context;
      switch (type) {
         // value is the expected confirmation text, and context is cast to
         // AdminActionDialogBinding, so the ViewBinding given to the constructor must be one.
         case 0:
            ((Button) target).setEnabled(AppHelpers2.isConfirmTextMatching((AdminActionDialogBinding) context, (String) value));
            return;
         case 1:
            {
               TextInputLayout layout = (TextInputLayout) ((IpDialogBinding) target).networkLayout;
               ValidCidr validCidr = null;
               // Clears any earlier error on each edit.
               layout.setError(null);
               String text;
               if (editable != null) {
                  text = editable.toString();
               } else {
                  text = null;
               }

               // A null editable is parsed as an empty string.
               CidrParseResult parsed = IpParser.parse(text == null ? "" : text);
               if (parsed instanceof ValidCidr) {
                  validCidr = (ValidCidr) parsed;
               }

               String helperText;
               if (validCidr != null) {
                  List entries = AdminFederationDialogs.EXPIRY_OPTIONS;
                  // Only on a valid parse does the helper text describe the parsed range.
                  helperText = AdminFederationDialogs.describeIpRange((Context) context, validCidr);
               } else {
                  helperText = (String) value;
               }

               layout.setHelperText(helperText);
               return;
            }
         case 2:
            ((Button) target).setEnabled(AppHelpers2.isConfirmTextMatching((AdminActionDialogBinding) context, (String) value));
            return;
         default:
            // For type 3, the fields, button and activity were stored in context, target and
            // value.
            AdminInvitesActivity.updateEmailInviteState((TextFieldsBinding) context, (Button) target, (AdminInvitesActivity) value);
            return;
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      byte type = this.type;
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      byte type = this.type;
   }

   /**
    * Shared constructor for types 0 and 2, or any caller-chosen type: the button goes in target,
    * the binding in context and the text in value.
    */
   public InviteTextWatcher(Button button, ViewBinding binding, String text, byte type) {
      this.type = type;
      this.target = button;
      this.context = binding;
      this.value = text;
   }

   public InviteTextWatcher(TextFieldsBinding fields, Button button, AdminInvitesActivity activity) {
      this.type = 3;
      this.context = fields;
      this.target = button;
      this.value = activity;
   }
}
