/*
 * Turns each edit of an admin settings text field into a setting value and hands it to the
 * activity's view model under a fixed key. Multiline fields become a list of trimmed, non-empty
 * lines. Single-line fields pass the raw text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenbevex.tusky.components.admin.ui.server.settings.AdminSettingsActivity;

import java.util.ArrayList;

public final class AdminSettingsTextWatcher implements TextWatcher {
	
	public final boolean multiline;
	public final AdminSettingsActivity activity;
	public final AdminCategory preferenceKey;
	
	
	public final void afterTextChanged(Editable editable) {
		SettingValue value;
		// Multiline example: pieces "a", "  " and " b " from StringUtils2.lines trim to "a", ""
		// and "b", and the empty one is then dropped, giving the list ["a", "b"].
		if(multiline) {
			Iterable iterable = StringUtils2.lines(String.valueOf(editable));
			var arrayList = new ArrayList<>(CollectionUtils2.sizeOrDefault(iterable, 10));
			for(Object obj : (Iterable<String>) iterable) {
				String str = (String) obj;
				arrayList.add(StringUtils2.trim(str).toString());
			}
			var nonEmpty = new ArrayList<>();
			var iterator = arrayList.iterator();
			while(iterator.hasNext()) {
				Object next = iterator.next();
				if(((String) next).length() <= 0) {
					continue;
				}
				nonEmpty.add(next);
			}
			value = new TextListContent(nonEmpty);
		} else {
			// Single-line text is passed on untrimmed, spaces and line breaks included.
			value = new TextContent2(String.valueOf(editable));
		}
		int i = AdminSettingsActivity.$stable;
		// This runs after every change, so the view model receives a new value on each keystroke
		// rather than once when editing ends.
		activity.getViewModel().updateSetting(preferenceKey, value);
	}
	
	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}
	
	public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}
	
	
	public AdminSettingsTextWatcher(boolean multiline, AdminSettingsActivity adminSettingsActivity, AdminCategory adminCategory) {
		this.multiline = multiline;
		this.activity = adminSettingsActivity;
		this.preferenceKey = adminCategory;
	}
}
