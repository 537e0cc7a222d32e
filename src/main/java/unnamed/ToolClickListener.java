package unnamed;

import android.view.View;

import kotlin.Unit;

/** A tools-row menu entry's action on its tool: kind 0 clicks it, kind 1 long-clicks it. */
public final class ToolClickListener implements Provider2 {
    public final View tool;
    public final byte kind;

    public ToolClickListener(View tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            this.tool.performClick();
        } else {
            this.tool.performLongClick();
        }
        return Unit.INSTANCE;
    }
}
