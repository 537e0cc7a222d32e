package unnamed;

import kotlin.jvm.functions.Function0;

/** A banner's action that copies its text (the command it shows) to the clipboard. */
public final class CopyTextAction implements Function0 {
    public final AdminActivity2 activity;
    public final String text;
    public final byte kind;

    public CopyTextAction(AdminActivity2 activity, String text, byte kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        activity.copyToClipboard(text, text);
        return UnitObject.INSTANCE;
    }
}
