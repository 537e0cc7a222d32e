package unnamed;

/**
 * What a row's click listener (ClickActionListener, NotificationClickListener) hands the clicked
 * value to; the listener's kind says which target type it is.
 */
public interface ClickTarget {
}
