/*
 * A single class that serves several callback roles, with the type byte chosen at construction
 * selecting the behaviour inside each callback. It supplies extractor arrays, sets a preference
 * edit text's input type, summarises a list preference by its chosen entry and forwards a
 * transition callback. The static helpers assemble a message from pieces and throw it as a
 * ParsingException.
 */
package unnamed;

import android.widget.EditText;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

public final class ListenerKind implements d68, da6, EditTextPreference.OnBindEditTextListener, Preference.SummaryProvider {
    public final byte type;

    public ListenerKind(byte b) {
        this.type = b;
    }

    public static void failParsing(Object obj, Object obj2, Object obj3, Exception exc) {
        String message = "Failed parsing '" + obj + obj2 + obj3;
        throw new ParsingException(message, exc);
    }

    public static void failWithMessage(String str, Object obj, Object obj2, Object obj3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        throw new ParsingException(sb.toString());
    }

    @Override
    public void a(b68 transitionListener, e68 cancellationSignal, boolean z) {
        transitionListener.e();
    }

    @Override
    public Media3Extractor[] b() {
        // Type 5 builds a single k88 extractor from fixed settings, and every other type gets a
        // single nl8.
        switch (this.type) {
            case 5:
                s38 initial = new s38(0L);
                qg3 empty = sg3.o;
                bj6 defaults = bj6.r;
                tq factory = new tq(defaults);
                it7 mode = lu7.f;
                return new Media3Extractor[]{new k88(1, mode, initial, factory)};
            default:
                return new Media3Extractor[]{new nl8()};
        }
    }

    @Override
    public void onBindEditText(EditText editText) {
        switch (this.type) {
            case 2:
                // 145 is text input with the visible-password variation; type 3 instead uses 17,
                // the URI variation.
                editText.setInputType(145);
                return;
            case 3:
                editText.setInputType(17);
                return;
            default:
                editText.setInputType(145);
                return;
        }
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        // Shows the label of the selected entry, so this provider only fits ListPreference
        // instances; any other preference would fail the cast.
        return ((ListPreference) preference).getEntry();
    }
}
