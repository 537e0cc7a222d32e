/*
 * On long click, puts the TextView's text on the clipboard as plain text labelled "toot" and shows
 * a short toast (duration 0 is LENGTH_SHORT). Returning true consumes the event.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import social.ree.chudsky.R;

public final class CopyTextOnLongClickListener implements View.OnLongClickListener {
  @Override
  public final boolean onLongClick(View view) {
    TextView textView = (TextView) view;
    Object systemService = textView.getContext().getSystemService("clipboard");
    ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("toot", textView.getText()));
    Toast.makeText(textView.getContext(), R.string.copy_to_clipboard_success, 0).show();
    return true;
  }
}
