package unnamed;

import java.util.List;

/**
 * What an outbox entry sends (a post's TootDraft or a chat's ChatMessageDraft), as its outbox row
 * shows it: the text and the attachments.
 */
public interface OutboxPayload {
    String getKey();

    List getItems();
}
