/*
 * Holds reply-input settings and converts them to platform RemoteInput objects, applying allowed
 * data types and edit-choice mode only on API levels that support them. The constructor rejects
 * edit-before-send mode when free-form input is off.
 */
package unnamed;

import android.app.RemoteInput;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Iterator;

public final class RemoteInputCompat {
    public final boolean allowFreeForm;
    public final HashSet allowedDataTypes;
    public final CharSequence[] choices;
    public final int editChoiceMode;
    public final Bundle extras;
    public final CharSequence label;
    public final String resultKey;

    public RemoteInputCompat(String resultKey, CharSequence label, CharSequence[] choices, boolean allowFreeForm, int editChoiceMode, Bundle extras, HashSet allowedDataTypes) {
        this.resultKey = resultKey;
        this.label = label;
        this.choices = choices;
        this.allowFreeForm = allowFreeForm;
        this.editChoiceMode = editChoiceMode;
        this.extras = extras;
        this.allowedDataTypes = allowedDataTypes;
        // Mode 2 needs free-form input; otherwise construction stops through Logger2.fail or the
        // NullPointerException from throw null.
        if (editChoiceMode == 2 && !allowFreeForm) {
            Logger2.fail("setEditChoicesBeforeSending requires setAllowFreeFormInput");
            throw null;
        }
    }

    public static RemoteInput[] toRemoteInputs(RemoteInputCompat[] remoteInputCompatArr) {
        // A null array gives null, and an empty array gives an empty result.
        if (remoteInputCompatArr == null) {
            return null;
        }
        RemoteInput[] remoteInputArr = new RemoteInput[remoteInputCompatArr.length];
        for (int i = 0; i < remoteInputCompatArr.length; i++) {
            RemoteInputCompat remoteInputCompat = remoteInputCompatArr[i];
            RemoteInput.Builder addExtras = new RemoteInput.Builder(remoteInputCompat.resultKey).setLabel(remoteInputCompat.label).setChoices(remoteInputCompat.choices).setAllowFreeFormInput(remoteInputCompat.allowFreeForm).addExtras(remoteInputCompat.extras);
            // setAllowDataType exists from API 26, so allowed data types are ignored below that;
            // allowedDataTypes must be non-null on newer versions.
            if (Build.VERSION.SDK_INT >= 26) {
                Iterator it = remoteInputCompat.allowedDataTypes.iterator();
                while (it.hasNext()) {
                    addExtras.setAllowDataType((String) it.next(), true);
                }
            }
            // setEditChoicesBeforeSending exists from API 29; on older versions editChoiceMode is
            // not applied.
            if (Build.VERSION.SDK_INT >= 29) {
                addExtras.setEditChoicesBeforeSending(remoteInputCompat.editChoiceMode);
            }
            remoteInputArr[i] = addExtras.build();
        }
        return remoteInputArr;
    }
}
