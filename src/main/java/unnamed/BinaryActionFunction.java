/*
 * Packs many small two-argument callbacks into one class: the byte given at construction picks a
 * branch, and every call, whichever interface it comes through, lands in n. Cases 0 and 2 test
 * whether two Account3 values are the same account, case 1 joins a string with a coroutine context
 * element, and case 3 compares the second halves of two Pairs. From case 5 on, the first argument
 * is an AdminActionSink that receives statuses, notifications, lists or accounts. Callers must
 * pass the types their opcode expects, or the casts throw ClassCastException.
 */
package unnamed;

import kotlin.Pair;

import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.entity.Status;

import kotlin.coroutines.CoroutineContext;

import java.util.List;
import java.util.Set;

/**
 * A two-argument function chosen by opcode. Cases 0 to 3 compute a result from both arguments. The
 * rest pass the second argument to an AdminActionSink and return KotlinUnit.a.
 */
public final class BinaryActionFunction implements TwoArgFunction, BinaryOperation {
    /**
     * Fixed for the life of the instance, so one instance always performs the same operation.
     */
    public final byte opcode;

    /**
     * No range check: any value without its own case, negative bytes included, falls to the
     * default branch and is treated as a Notification call.
     */
    public BinaryActionFunction(byte b) {
        this.opcode = b;
    }

    /** The same function under BinaryOperation's name (ListsForAccountAdapter's scope). */
    @Override
    public final Object combine(Object currentValue, Object nextElement) {
        return n(currentValue, nextElement);
    }

    /**
     * TwoArgFunction's entry point; it shares n with combine, so both interfaces behave the same.
     */
    @Override
    public final Object invoke(Object currentValue, Object nextElement) {
        return n(currentValue, nextElement);
    }

    /**
     * The shared body: it casts both arguments for the chosen case, and every case from 4 on
     * returns KotlinUnit.a after its side effect.
     */
    @Override
    public final Object n(Object currentValue, Object nextElement) {
        switch (this.opcode) {
            case 0:
                Account3 o1 = (Account3) currentValue;
                Account3 o2 = (Account3) nextElement;

                // Stricter than case 2: besides isSameAccount the ids must also be equal; the
                // boolean result is autoboxed. A null id from getId() on the first account would
                // throw here.
                return o1.isSameAccount(o2) && o1.getId().equals(o2.getId());
            case 1:
                String acc = (String) currentValue;
                CoroutineContext.Element context = (CoroutineContext.Element) nextElement;

                // The getClass calls act as null checks: a null argument throws
                // NullPointerException before any work. The same pattern guards the later cases.
                acc.getClass();
                context.getClass();

                // An empty accumulator yields just the element's text, otherwise a comma and space
                // join them, so folding elements X and Y from "" gives "X" and then "X, Y".
                return acc.length() == 0 ? context.toString() : new StringBuilder(acc).append(", ").append(context).toString();
            case 2:
                // Looser than case 0: only isSameAccount decides and ids are not compared.
                return ((Account3) currentValue).isSameAccount((Account3) nextElement);
            case 3:
                Pair q1 = (Pair) currentValue;
                Pair q2 = (Pair) nextElement;
                Set set = SharedSets.DEFAULT;

                // Only the second component of each Pair is compared, as lists through
                // BaseFragment.equalLists; the first components play no part.
                return BaseFragment.equalLists((List) q1.getSecond(), (List) q2.getSecond());
            case 4:
                // Touches both arguments only to check them: a null Boolean or a null reason
                // throws, otherwise nothing happens beyond returning unit.
                String reason = (String) currentValue;
                ((Boolean) nextElement).booleanValue();

                reason.getClass();

                return KotlinUnit.a;
            case 5:
                AdminActionSink sink = (AdminActionSink) currentValue;
                Status status = (Status) nextElement;

                sink.getClass();
                status.getClass();

                // Cases 5, 8, 9, 14, 17, 22 and 23 all do exactly this.
                sink.handleStatus(status);

                return KotlinUnit.a;
            case 6:
                AdminActionSink preference = (AdminActionSink) currentValue;
                Notification entity = (Notification) nextElement;

                preference.getClass();
                entity.getClass();

                // Cases 6, 7, 10 and 18 and the default branch all pass a Notification to
                // addNotification in the same way.
                preference.addNotification(entity);

                return KotlinUnit.a;
            case 7:
                AdminActionSink preference1 = (AdminActionSink) currentValue;
                Notification entity1 = (Notification) nextElement;

                preference1.getClass();
                entity1.getClass();

                preference1.addNotification(entity1);

                return KotlinUnit.a;
            case 8:
                AdminActionSink sink1 = (AdminActionSink) currentValue;
                Status status1 = (Status) nextElement;

                sink1.getClass();
                status1.getClass();

                sink1.handleStatus(status1);

                return KotlinUnit.a;
            case 9:
                AdminActionSink sink2 = (AdminActionSink) currentValue;
                Status status2 = (Status) nextElement;

                sink2.getClass();
                status2.getClass();

                sink2.handleStatus(status2);

                return KotlinUnit.a;
            case 10:
                AdminActionSink preference2 = (AdminActionSink) currentValue;
                Notification entity2 = (Notification) nextElement;

                preference2.getClass();
                entity2.getClass();

                preference2.addNotification(entity2);

                return KotlinUnit.a;
            case 11:
                AdminActionSink actionSink = (AdminActionSink) currentValue;
                List value = (List) nextElement;

                actionSink.getClass();
                value.getClass();

                // Cases 11, 13, 19, 21 and 24 all forward the whole list to processList; cases 12
                // and 28 use processItems instead.
                actionSink.processList(value);

                return KotlinUnit.a;
            case 12:
                AdminActionSink actionSink1 = (AdminActionSink) currentValue;
                List items = (List) nextElement;

                actionSink1.getClass();
                items.getClass();

                actionSink1.processItems(items);

                return KotlinUnit.a;
            case 13:
                AdminActionSink actionSink2 = (AdminActionSink) currentValue;
                List value1 = (List) nextElement;

                actionSink2.getClass();
                value1.getClass();

                actionSink2.processList(value1);

                return KotlinUnit.a;
            case 14:
                AdminActionSink sink3 = (AdminActionSink) currentValue;
                Status status3 = (Status) nextElement;

                sink3.getClass();
                status3.getClass();

                sink3.handleStatus(status3);

                return KotlinUnit.a;
            case 15:
                AdminActionSink actionSink3 = (AdminActionSink) currentValue;
                List list = (List) nextElement;

                actionSink3.getClass();
                list.getClass();

                // Each element must be a ChatNotificationData, and only its account reaches the
                // sink, one handleAccount call per element in list order. An empty list makes no
                // calls; a wrong element type throws partway, after earlier elements were already
                // handled.
                for (Object item : list) {
                    ChatNotificationData data = (ChatNotificationData) item;

                    actionSink3.handleAccount(data.getAccount());
                }

                return KotlinUnit.a;
            case 16:
                AdminActionSink sink4 = (AdminActionSink) currentValue;
                Account3 dto = (Account3) nextElement;

                sink4.getClass();
                dto.getClass();

                // Cases 16, 26 and 27 all pass the account straight to handleAccount.
                sink4.handleAccount(dto);

                return KotlinUnit.a;
            case 17:
                AdminActionSink sink5 = (AdminActionSink) currentValue;
                Status status4 = (Status) nextElement;

                sink5.getClass();
                status4.getClass();

                sink5.handleStatus(status4);

                return KotlinUnit.a;
            case 18:
                AdminActionSink preference3 = (AdminActionSink) currentValue;
                Notification entity3 = (Notification) nextElement;

                preference3.getClass();
                entity3.getClass();

                preference3.addNotification(entity3);

                return KotlinUnit.a;
            case 19:
                AdminActionSink actionSink4 = (AdminActionSink) currentValue;
                List value2 = (List) nextElement;

                actionSink4.getClass();
                value2.getClass();

                actionSink4.processList(value2);

                return KotlinUnit.a;
            case 20:
                AdminActionSink actionSink5 = (AdminActionSink) currentValue;
                ChatNotificationData data1 = (ChatNotificationData) nextElement;

                actionSink5.getClass();
                data1.getClass();

                // The single-item form of case 15: only the account inside the data reaches the
                // sink.
                actionSink5.handleAccount(data1.getAccount());

                return KotlinUnit.a;
            case 21:
                AdminActionSink actionSink6 = (AdminActionSink) currentValue;
                List value3 = (List) nextElement;

                actionSink6.getClass();
                value3.getClass();

                actionSink6.processList(value3);

                return KotlinUnit.a;
            case 22:
                AdminActionSink sink6 = (AdminActionSink) currentValue;
                Status status5 = (Status) nextElement;

                sink6.getClass();
                status5.getClass();

                sink6.handleStatus(status5);

                return KotlinUnit.a;
            case 23:
                AdminActionSink sink7 = (AdminActionSink) currentValue;
                Status status6 = (Status) nextElement;

                sink7.getClass();
                status6.getClass();

                sink7.handleStatus(status6);

                return KotlinUnit.a;
            case 24:
                AdminActionSink actionSink7 = (AdminActionSink) currentValue;
                List list1 = (List) nextElement;

                actionSink7.getClass();
                list1.getClass();

                actionSink7.processList(list1);

                return KotlinUnit.a;
            case 25:
                AdminActionSink actionSink8 = (AdminActionSink) currentValue;
                SearchResults results = (SearchResults) nextElement;

                actionSink8.getClass();
                results.getClass();

                // Accounts go to processList before statuses go to processItems; a failure in the
                // first call skips the second.
                actionSink8.processList(results.getAccounts());
                actionSink8.processItems(results.getStatuses());

                return KotlinUnit.a;
            case 26:
                AdminActionSink actionSink9 = (AdminActionSink) currentValue;
                Account3 dto1 = (Account3) nextElement;

                actionSink9.getClass();
                dto1.getClass();

                actionSink9.handleAccount(dto1);

                return KotlinUnit.a;
            case 27:
                AdminActionSink contentOrNull = (AdminActionSink) currentValue;
                Account3 dto2 = (Account3) nextElement;

                contentOrNull.getClass();
                dto2.getClass();

                contentOrNull.handleAccount(dto2);

                return KotlinUnit.a;
            case 28:
                AdminActionSink actionSink10 = (AdminActionSink) currentValue;
                List items1 = (List) nextElement;

                actionSink10.getClass();
                items1.getClass();

                actionSink10.processItems(items1);

                return KotlinUnit.a;
            // Reached by every opcode from 29 up and by every negative byte.
            default:
                AdminActionSink preference4 = (AdminActionSink) currentValue;
                Notification entity4 = (Notification) nextElement;

                preference4.getClass();
                entity4.getClass();

                preference4.addNotification(entity4);

                return KotlinUnit.a;
        }
    }
}
