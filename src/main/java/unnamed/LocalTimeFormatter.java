/*
 * Kotlin function object that formats a Date as local date-and-time text, exposed as a reference
 * to DefaultDateFormatter.localTime.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Date;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LocalTimeFormatter extends FunctionReferenceImpl implements Function1 {
    public static final LocalTimeFormatter INSTANCE = new LocalTimeFormatter(1, DefaultDateFormatter.class, "localTime", "localTime(Ljava/util/Date;)Ljava/lang/String;", 1);

    @Override
    public final Object invoke(Object obj) {
        final Date date = (Date) obj;
        date.getClass();
        // Style 2 is DateFormat.MEDIUM for the date and 3 is SHORT for the time, both in the
        // default locale.
        return DateFormat.getDateTimeInstance(2, 3).format(date);
    }

    public LocalTimeFormatter(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
