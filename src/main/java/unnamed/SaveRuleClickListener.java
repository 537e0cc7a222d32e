/*
 * Save handler for the IP rule dialog. It parses the network field and shows a field error,
 * keeping the dialog open, on a parse failure or when existingLookup finds a rule for the same
 * network. It then reads the checked scope radio button and the expiry choice held in filterState.
 * On success it dismisses the dialog and passes a new IpBlock to onSave, carrying id and createdAt
 * over from existingRule when editing.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.RadioButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import social.ree.chudsky.R;
import androidx.appcompat.app.AlertDialog;

public final class SaveRuleClickListener implements View.OnClickListener {
  public final IpDialogBinding dialogBinding;
  public final Context context;
  public final Function1 existingLookup;
  public final LinkedHashMap radioButtons;
  public final Ref.ObjectRef filterState;
  public final IpBlock existingRule;
  public final AlertDialog dialog;
  public final Function1 onSave;

  public SaveRuleClickListener(IpDialogBinding dialogBinding, Context context, Function1 existingLookup, LinkedHashMap radioButtons, Ref.ObjectRef filterState, IpBlock existingRule, AlertDialog dialog, Function1 onSave) {
    this.dialogBinding = dialogBinding;
    this.context = context;
    this.existingLookup = existingLookup;
    this.radioButtons = radioButtons;
    this.filterState = filterState;
    this.existingRule = existingRule;
    this.dialog = dialog;
    this.onSave = onSave;
  }

  @Override
  public final void onClick(View it) {
    IpDialogBinding rowBinding2 = this.dialogBinding;
    TextInputEditText networkInput = (TextInputEditText) rowBinding2.networkInput;
    TextInputLayout networkLayout = (TextInputLayout) rowBinding2.networkLayout;
    Editable text = networkInput.getText();
    // A null Editable becomes the empty string, so IpParser.parse never receives null.
    String networkString = text != null ? text.toString() : null;
    if (networkString == null) {
      networkString = "";
    }
    CidrParseResult result = IpParser.parse(networkString);
    Context context = this.context;
    if (result instanceof ParseError) {
      ParseErrorKind reason = ((ParseError) result).reason;
      context.getClass();
      // Reasons map by ordinal, 0 to 4, to resource strings; a higher ordinal reaches
      // noBranchMatched and returns without showing an error.
      int ordinal = reason.ordinal();
      int id;
      if (ordinal == 0) {
        id = R.string.admin_federation_ip_empty;
      } else if (ordinal == 1) {
        id = R.string.admin_federation_ip_bad_ipv4;
      } else if (ordinal == 2) {
        id = R.string.admin_federation_ip_not_address;
      } else if (ordinal == 3) {
        id = R.string.admin_federation_ip_bad_prefix;
      } else {
        if (ordinal != 4) {
          TypeDispatcher.noBranchMatched();
          return;
        }
        id = R.string.admin_federation_ip_prefix_too_long;
      }
      String string = context.getString(id);
      string.getClass();
      // Returning here leaves the dialog open so the address can be corrected.
      networkLayout.setError(string);
      return;
    }
    if (result instanceof ValidCidr) {
      // A non-null IpBlock means another rule covers this network; the error shows that rule's ip
      // through IpParser.format.
      IpBlock matchingItem = (IpBlock) this.existingLookup.invoke(result);
      if (matchingItem != null) {
        networkLayout.setError(context.getString(R.string.admin_federation_ip_taken, IpParser.format(matchingItem.ip)));
        return;
      }
      // The scope is the key of the first entry whose button is checked; if none is checked an
      // error is reported and nothing is saved.
      Iterator it2 = this.radioButtons.entrySet().iterator();
      while (true) {
        if (!it2.hasNext()) {
          ErrorReporter.report("Collection contains no element matching the predicate.");
          return;
        }
        Map.Entry entry = (Map.Entry) it2.next();
        if (((RadioButton) entry.getValue()).isChecked()) {
          RegistrationMode blockScope = (RegistrationMode) entry.getKey();
          TimeKey expiryOption = (TimeKey) this.filterState.element;
          Date date = null;
          // KeepExpiry reuses the edited rule's expiresAt, or null for a new rule. ExpiresNever
          // gives null. AfterMillisLabel adds its millis to the current time, so 3,600,000 gives
          // an expiry one hour from now.
          if (Intrinsics.areEqual(expiryOption, KeepExpiry.INSTANCE)) {
            IpBlock ipBlock = this.existingRule;
            if (ipBlock != null) {
              date = ipBlock.expiresAt;
            }
          } else if (!Intrinsics.areEqual(expiryOption, ExpiresNever.INSTANCE)) {
            if (!(expiryOption instanceof AfterMillisLabel)) {
              TypeDispatcher.noBranchMatched();
              return;
            }
            date = new Date(System.currentTimeMillis() + ((AfterMillisLabel) expiryOption).millis);
          }
          // onSave runs with the dialog already closed.
          this.dialog.dismiss();
          IpBlock ipBlock2 = this.existingRule;
          String str = ipBlock2 != null ? ipBlock2.id : null;
          // The stored network is the parser's text form, not the raw field contents.
          String str2 = ((ValidCidr) result).text;
          IpDialogBinding rowBinding22 = this.dialogBinding;
          Editable text2 = ((TextInputEditText) rowBinding22.comment).getText();
          // An empty description is stored as null
          String obj2 = null;
          if (text2 != null) {
            String trimmed = StringUtils2.trim(text2.toString()).toString();
            if (trimmed.length() != 0) {
              obj2 = trimmed;
            }
          }
          // id and createdAt come from existingRule when editing, so the saved IpBlock keeps that
          // rule's identity; for a new rule both are null.
          IpBlock ipBlock3 = new IpBlock(str, str2, blockScope, obj2, this.existingRule != null ? this.existingRule.createdAt : null, date);
          this.onSave.invoke(ipBlock3);
          return;
        }
      }
    } else {
      TypeDispatcher.noBranchMatched();
    }
  }
}
