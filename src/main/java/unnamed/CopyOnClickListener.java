/*
 * Click handler with two behaviours fixed at construction: the (Context, String) constructor
 * copies the text to the clipboard, while the (String, Context) constructor opens it as a link
 * through LinkHelper.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.Toast;

import com.fenbevex.tusky.view.LicenseCard;

import social.ree.chudsky.R;

public final class CopyOnClickListener implements View.OnClickListener {
	/**
	 * 0 copies and any other value opens a link; only the two constructors set it.
	 */
	public final byte kind;
	public final String text;
	public final Context context;

	public CopyOnClickListener(String str, Context context) {
		this.kind = (byte) 1;
		this.text = str;
		this.context = context;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		Context context = this.context;
		String str = this.text;
		switch (this.kind) {
			case 0:
				Object systemService = context.getSystemService("clipboard");
				// Throws NullPointerException before the cast if no clipboard service is returned.
				systemService.getClass();
				ClipboardManager clipboardManager = (ClipboardManager) systemService;
				// The clip has no label; on every API level its description then gets the platform
				// IS_SENSITIVE extra, so the copied text is marked as sensitive.
				ClipData clipData = ClipData.newPlainText(null, str);
				int sdkInt = Build.VERSION.SDK_INT;
				if (sdkInt >= 33) {
					PersistableBundle persistableBundle = new PersistableBundle();
					persistableBundle.putBoolean("android.content.extra.IS_SENSITIVE", true);
					clipData.getDescription().setExtras(persistableBundle);
				} else {
					PersistableBundle persistableBundle2 = new PersistableBundle();
					persistableBundle2.putBoolean("android.content.extra.IS_SENSITIVE", true);
					clipData.getDescription().setExtras(persistableBundle2);
				}
				clipboardManager.setPrimaryClip(clipData);
				// newer Android versions show their own confirmation when the clipboard changes
				if (sdkInt < 33) {
					// Duration 0 is Toast.LENGTH_SHORT.
					Toast.makeText(context, R.string.admin_moderation_copied, 0).show();
					break;
				}
				break;
			default:
				int flag = LicenseCard.DEFAULT_FLAG;
				// Opens the stored text with this listener's context.
				LinkHelper.openLink(context, str);
				break;
		}
	}

	public CopyOnClickListener(Context context, String str) {
		this.kind = (byte) 0;
		this.context = context;
		this.text = str;
	}
}
