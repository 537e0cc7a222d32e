package unnamed;

/** An item of a paged list, as a PageFactory gives it for a position. */
public interface Page {
}
