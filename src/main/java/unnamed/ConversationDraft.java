/*
 * Holds a conversation's id, its owning account, the mentions of its other participants and two
 * text fields. From these it derives the full list of participant accounts and a key that is
 * scoped to one account.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConversationDraft {
    public final String id;
    public final Account3 account;
    public final List participants;
    public final String text;
    public final String extraText;

    public ConversationDraft(String id, Account3 account, List participants, String text, String extraText) {
        this.id = id;
        this.account = account;
        this.participants = participants;
        this.text = text;
        this.extraText = extraText;
    }

    /**
     * Puts the conversation's own account first, then each participant's account in list order.
     * Every element of participants must be a Status.Mention, or the cast throws.
     */
    public final ArrayList a() {
        List accounts = AppUtils.singletonList(this.account.toAccount());
        List list = this.participants;
        ArrayList others = new ArrayList(CollectionSizes.sizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            others.add(((Status.Mention) it.next()).getAccount());
        }
        return CollectionUtils2.plus(accounts, others);
    }

    /**
     * Builds a key of the form conversation:<active account id>:<conversation id>, so the same
     * conversation id under two accounts gives two different keys. A null activeAccount throws at
     * getClass.
     */
    public final String b(Account activeAccount) {
        activeAccount.getClass();
        return ("conversation:" + activeAccount.id + ":").concat(this.id);
    }
}
