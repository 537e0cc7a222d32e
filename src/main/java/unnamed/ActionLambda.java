package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Small callbacks chosen by kind, each acting on its target.
 *
 * Kind 3 (the admin hub's column listener): gives the hub's grid manager the new column count.
 * Kind 22 (the chat's media uploader): the queued file's preview shows the percent sent.
 */
public final class ActionLambda implements ColumnsChangedListener {
    public final Object target;
    public final byte kind;

    public ActionLambda(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void invoke(int columns) {
        switch (this.kind) {
            case 3:
                ((GridLayoutManager) this.target).setSpanCount(columns);
                return;
            case 22:
                ((ChatMediaComposer) this.target).binding.previewImage.setProgress(columns);
                return;
            default:
                throw new IllegalArgumentException("ActionLambda kind " + this.kind);
        }
    }
}
