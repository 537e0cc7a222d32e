package unnamed;

/**
 * What a scheduled-posts row asks of its screen (ScheduledTootActivity): its buttons hand the row's
 * status here to be deleted, rescheduled or edited.
 */
public interface ScheduledTootListener {
    void delete(ScheduledStatus status);

    void reschedule(ScheduledStatus status);

    void edit(ScheduledStatus status);
}
