package unnamed;

import com.fenbevex.tusky.entity.Status;

/** A message of the direct conversation, as its row's long-press menu (StatusLongClickListener kind 1) reads it. */
public final class ConversationStatusItem {
    public final Status status;

    /** The row the status was read from, whether the account wrote it, whether its author starts a run, whether its content warning and its media are open. */
    public Object entity;
    public boolean own;
    public boolean startsRun;
    public boolean warningOpen;
    public boolean mediaShown;

    /** A row as StatusListBuilder builds it. */
    public ConversationStatusItem(Status status, Object entity, boolean own, boolean startsRun, boolean warningOpen, boolean mediaShown) {
        this(status);
        this.entity = entity;
        this.own = own;
        this.startsRun = startsRun;
        this.warningOpen = warningOpen;
        this.mediaShown = mediaShown;
    }

    public ConversationStatusItem(Status status) {
        this.status = status;
    }
}
