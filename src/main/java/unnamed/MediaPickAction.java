package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What a compose media-sheet action does once the sheet has collapsed (MediaPickerClickListener):
 * kind 1 picks photos and videos, any other kind picks files.
 */
public final class MediaPickAction implements Function0<Unit> {
    public final MediaController owner;
    public final byte kind;

    public MediaPickAction(MediaController owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 1) {
            owner.pickVisualMedia();
        } else {
            owner.pickFiles();
        }
        return Unit.INSTANCE;
    }
}
