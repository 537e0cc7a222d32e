/*
 * Acts as a single Function2 whose behavior is fixed by the kind byte supplied at construction.
 * Kinds 0 to 22 cast the first argument to AdminActionSink and pass it accounts, statuses,
 * notifications or lists taken from the second argument, then return Unit. Kind 23 and above cast
 * the first argument to JsonObject and return one of its members. A wrong argument type for the
 * chosen kind fails with ClassCastException at the cast.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.entity.Status;

import java.util.List;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class SinkDispatcher implements Function2 {

    /**
     * Because a byte is signed, any value outside 0 to 28, including negative values, falls
     * through to the default branch.
     */
    public final byte kind;

    public SinkDispatcher(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Several kinds do the same thing: 0, 5, 6, 8, 17 and 21 each add one Account2.
        // Editing one of them leaves the others as they are. Every sink branch returns
        // Unit.INSTANCE.
        switch (this.kind) {
            case 0: {
                AdminActionSink sink = (AdminActionSink) obj;
                Account2 accountEntity = (Account2) obj2;
                sink.addAccountEntity(accountEntity);
                return Unit.INSTANCE;
            }
            // The whole list goes to addAccounts in a single call, as it does in kinds 4, 11 and
            // 22.
            case 1: {
                AdminActionSink sink = (AdminActionSink) obj;
                List list = (List) obj2;
                sink.addAccounts(list);
                return Unit.INSTANCE;
            }
            // Kinds 12, 14 and 20 repeat this single-status branch.
            case 2: {
                AdminActionSink sink = (AdminActionSink) obj;
                Status status = (Status) obj2;
                sink.addStatus(status);
                return Unit.INSTANCE;
            }
            // Each FamiliarFollowers contributes its own account list through a separate
            // addAccounts call. An empty input list makes no calls at all.
            case 3: {
                AdminActionSink sink = (AdminActionSink) obj;
                Iterable<FamiliarFollowers> iterable = (List) obj2;
                for (FamiliarFollowers familiarFollowers : iterable) {
                    sink.addAccounts(familiarFollowers.getAccounts());
                }
                return Unit.INSTANCE;
            }
            case 4: {
                AdminActionSink sink = (AdminActionSink) obj;
                List list = (List) obj2;
                sink.addAccounts(list);
                return Unit.INSTANCE;
            }
            case 5: {
                AdminActionSink sink = (AdminActionSink) obj;
                Account2 accountEntity = (Account2) obj2;
                sink.addAccountEntity(accountEntity);
                return Unit.INSTANCE;
            }
            case 6: {
                AdminActionSink sink = (AdminActionSink) obj;
                Account2 accountEntity = (Account2) obj2;
                sink.addAccountEntity(accountEntity);
                return Unit.INSTANCE;
            }
            // Account3 values go through addAccount rather than addAccountEntity, and kind 16 does
            // the same.
            case 7: {
                AdminActionSink sink = (AdminActionSink) obj;
                Account3 account = (Account3) obj2;
                sink.addAccount(account);
                return Unit.INSTANCE;
            }
            case 8: {
                AdminActionSink sink = (AdminActionSink) obj;
                Account2 accountEntity = (Account2) obj2;
                sink.addAccountEntity(accountEntity);
                return Unit.INSTANCE;
            }
            // This list is passed to record instead of addAccounts, as it is in kind 15.
            case 9: {
                AdminActionSink sink = (AdminActionSink) obj;
                List list = (List) obj2;
                sink.record(list);
                return Unit.INSTANCE;
            }
            // Each emoji reaction passes the list of accounts that reacted, one addAccounts call
            // per reaction.
            case 10: {
                AdminActionSink sink = (AdminActionSink) obj;
                Iterable<EmojiReaction> iterable = (List) obj2;
                for (EmojiReaction emojiReaction : iterable) {
                    sink.addAccounts(emojiReaction.getAccounts());
                }
                return Unit.INSTANCE;
            }
            case 11: {
                AdminActionSink sink = (AdminActionSink) obj;
                List list = (List) obj2;
                sink.addAccounts(list);
                return Unit.INSTANCE;
            }
            case 12: {
                AdminActionSink sink = (AdminActionSink) obj;
                Status status = (Status) obj2;
                sink.addStatus(status);
                return Unit.INSTANCE;
            }
            // Adds one account per affiliation, in list order.
            case 13: {
                AdminActionSink sink = (AdminActionSink) obj;
                Iterable<GroupAffiliation> iterable = (List) obj2;
                for (GroupAffiliation groupAffiliation : iterable) {
                    sink.addAccount(groupAffiliation.getAccount());
                }
                return Unit.INSTANCE;
            }
            case 14: {
                AdminActionSink sink = (AdminActionSink) obj;
                Status status = (Status) obj2;
                sink.addStatus(status);
                return Unit.INSTANCE;
            }
            case 15: {
                AdminActionSink sink = (AdminActionSink) obj;
                List list = (List) obj2;
                sink.record(list);
                return Unit.INSTANCE;
            }
            case 16: {
                AdminActionSink sink = (AdminActionSink) obj;
                Account3 account = (Account3) obj2;
                sink.addAccount(account);
                return Unit.INSTANCE;
            }
            case 17: {
                AdminActionSink sink = (AdminActionSink) obj;
                Account2 accountEntity = (Account2) obj2;
                sink.addAccountEntity(accountEntity);
                return Unit.INSTANCE;
            }
            // Only the account inside the chat notification data is passed on, not the data object
            // itself.
            case 18: {
                AdminActionSink sink = (AdminActionSink) obj;
                ChatNotificationData chatNotificationData = (ChatNotificationData) obj2;
                sink.addAccount(chatNotificationData.getAccount());
                return Unit.INSTANCE;
            }
            // Unlike the other list kinds, this one passes the notifications one at a time through
            // addNotification.
            case 19: {
                AdminActionSink sink = (AdminActionSink) obj;
                Iterable<Notification> iterable = (List) obj2;
                for (Notification notification : iterable) {
                    sink.addNotification(notification);
                }
                return Unit.INSTANCE;
            }
            case 20: {
                AdminActionSink sink = (AdminActionSink) obj;
                Status status = (Status) obj2;
                sink.addStatus(status);
                return Unit.INSTANCE;
            }
            case 21: {
                AdminActionSink sink = (AdminActionSink) obj;
                Account2 accountEntity = (Account2) obj2;
                sink.addAccountEntity(accountEntity);
                return Unit.INSTANCE;
            }
            case 22: {
                AdminActionSink sink = (AdminActionSink) obj;
                List list = (List) obj2;
                sink.addAccounts(list);
                return Unit.INSTANCE;
            }
            // The JSON kinds return the member itself rather than Unit. Gson's JsonObject.get
            // returns Java null for an absent key, so this kind and kinds 24 to 28 and the default
            // can all return null.
            case 23: {
                JsonObject jsonObject = (JsonObject) obj;
                JsonObject other = (JsonObject) obj2;
                String terms = PleromaInstanceAdmin.TERMS;
                return jsonObject.get("title");
            }
            case 24: {
                JsonObject jsonObject = (JsonObject) obj;
                JsonObject other = (JsonObject) obj2;
                String terms = PleromaInstanceAdmin.TERMS;
                return jsonObject.get("short_description");
            }
            case 25: {
                JsonObject jsonObject = (JsonObject) obj;
                JsonObject other = (JsonObject) obj2;
                String terms = PleromaInstanceAdmin.TERMS;
                return jsonObject.get("description");
            }
            case 26: {
                JsonObject jsonObject = (JsonObject) obj;
                JsonObject other = (JsonObject) obj2;
                String terms = PleromaInstanceAdmin.TERMS;
                return jsonObject.get("email");
            }
            // Kind 27 is the only JSON kind that looks one level deeper and the only one that
            // answers JsonNull instead of Java null. For example, {"contact_account":{"acct":"x"}}
            // yields the primitive "x", while {"contact_account":null} yields JsonNull, because
            // JsonNull is not a JsonObject.
            case 27: {
                JsonObject jsonObject = (JsonObject) obj;
                JsonObject other = (JsonObject) obj2;
                String terms = PleromaInstanceAdmin.TERMS;
                JsonElement contactAccount = jsonObject.get("contact_account");
                // Only an object-valued contact account carries an "acct" entry
                JsonElement contactObject = contactAccount instanceof JsonObject ? contactAccount : null;
                if (contactObject != null) {
                    JsonElement acct = contactObject.getAsJsonObject().get("acct");
                    // An object that has no acct member also yields JsonNull.
                    return acct == null ? JsonNull.INSTANCE : acct;
                }
                return JsonNull.INSTANCE;
            }
            case 28: {
                JsonObject jsonObject = (JsonObject) obj;
                JsonObject other = (JsonObject) obj2;
                String terms = PleromaInstanceAdmin.TERMS;
                return jsonObject.get("registrations");
            }
            // Covers kind 29 and every other value not listed above.
            default: {
                JsonObject jsonObject = (JsonObject) obj;
                JsonObject other = (JsonObject) obj2;
                String terms = PleromaInstanceAdmin.TERMS;
                return jsonObject.get("approval_required");
            }
        }
    }
}
