package unnamed;

/**
 * What a scheduled-posts row asks of its screen (ScheduledTootActivity): its delete button hands
 * the row's status here.
 */
public interface ScheduledTootListener {
    void delete(ScheduledStatus status);
}
