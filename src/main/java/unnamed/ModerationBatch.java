package unnamed;

/**
 * What AdminNotifier posts a notification for (its `ModerationBatch`): the kind of items (reports or
 * sign-ups) and the admin screen the notification opens. ReportsAction is the reports' batch.
 */
public interface ModerationBatch {
    AccountInfo2 getType();

    AdminRoute getRoute();
}
