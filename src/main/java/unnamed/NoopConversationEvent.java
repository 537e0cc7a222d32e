/*
 * An AppEvent with no fields, used through its single shared INSTANCE.
 */
package unnamed;

public final class NoopConversationEvent implements AppEvent {

    public static final NoopConversationEvent INSTANCE = new NoopConversationEvent();

}
