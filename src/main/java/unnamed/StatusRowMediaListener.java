package unnamed;

/**
 * The listener of a report status row's media previews (StatusContentViewHolder's spoilerController):
 * it stands for the row it was made for.
 */
public final class StatusRowMediaListener {
    public final StatusContentViewHolder holder;

    public StatusRowMediaListener(StatusContentViewHolder holder) {
        this.holder = holder;
    }
}
