package unnamed;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function3;

import social.ree.chudsky.R;

/**
 * The save button of the header filter dialog (kind 0, the only one a file names). It checks the
 * header name (an HTTP token) and the pattern (RegexValidator), shows each error on its layout and
 * keeps the dialog open. Otherwise the dialog closes, and onSave gets the new HeaderFilter unless the
 * list already holds it (existingCheck: allow, header, pattern).
 */
public final class HeaderSaveClickListener implements View.OnClickListener {
  public final HeaderDialogBinding dialogBinding;
  public final Function3 existingCheck;
  public final Context context;
  public final AlertDialog dialog;
  public final Function1 onSave;
  public final byte kind;

  public HeaderSaveClickListener(HeaderDialogBinding dialogBinding, Function3 existingCheck, Context context, AlertDialog dialog, Function1 onSave, byte kind) {
    this.dialogBinding = dialogBinding;
    this.existingCheck = existingCheck;
    this.context = context;
    this.dialog = dialog;
    this.onSave = onSave;
    this.kind = kind;
  }

  @Override
  public final void onClick(View it) {
    HeaderDialogBinding binding = this.dialogBinding;
    Editable headerText = ((MaterialAutoCompleteTextView) binding.headerInput).getText();
    String header = headerText != null ? headerText.toString().trim() : "";
    Editable patternText = ((TextInputEditText) binding.patternInput).getText();
    String regex = patternText != null ? patternText.toString() : "";
    RegexValidationError headerError = header.length() == 0 ? HeaderMissing.INSTANCE
            : RegexValidator.TOKEN_PATTERN.matches(header) ? null : HeaderInvalid.INSTANCE;
    RegexValidationError regexError = RegexValidator.validatePattern(regex);
    ((TextInputLayout) binding.headerLayout).setError(headerError != null ? AdminFederationDialogs.describeHeaderError(context, headerError) : null);
    ((TextInputLayout) binding.inputLayout).setError(regexError != null ? AdminFederationDialogs.describeHeaderError(context, regexError) : null);
    if (headerError != null || regexError != null) {
      return;
    }
    boolean allow = ((RadioGroup) binding.kinds).getCheckedRadioButtonId() == R.id.kindAllow;
    dialog.dismiss();
    if (!Boolean.TRUE.equals(existingCheck.invoke(allow, header, regex))) {
      onSave.invoke(new HeaderFilter(null, allow, header, regex, null));
    }
  }
}
