package unnamed;

/** A row of a cached page's window (ByteSourceReader), as a PageFactory gives it for a position. */
public interface PageItem extends Page {
}
