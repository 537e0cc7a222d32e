/*
 * Wraps a Function1 delegate and adapts its input according to kind. Kind 0 passes a List straight
 * through, kind 1 hands the delegate a StatementBinder around an SQLiteStatement, and any other
 * kind rebuilds the StatusViewData half of a Status pair.
 */
package unnamed;
import androidx.sqlite.SQLiteStatement;

import kotlin.Pair;

import com.fenbevex.tusky.entity.Status;

import java.util.List;

public final class TransformWrapper implements Function1 {
    public final byte kind;
    public final Function1 delegate;

    public TransformWrapper(Function1 delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object value) {
        byte transformKind = this.kind;
        Function1 originalTransform = this.delegate;
        switch (transformKind) {
            case 0:
                return (List) originalTransform.invoke((List) value);
            case 1:
                SQLiteStatement stmt = (SQLiteStatement) value;
                stmt.getClass();
                // The delegate's own result is discarded and UnitObject.instance is returned
                // instead.
                originalTransform.invoke(new StatementBinder(stmt, (byte) 0));
                return UnitObject.instance;
            default:
                Pair accountKey2 = (Pair) value;
                accountKey2.getClass();
                Status statusObj = (Status) accountKey2.getFirst();
                StatusViewData accountObj = (StatusViewData) accountKey2.getSecond();
                // The delegate must return a StatusViewDataBuilder; its build result replaces the
                // second element, while the Status keeps its place.
                StatusViewDataBuilder returnMapper = (StatusViewDataBuilder) originalTransform.invoke(new StatusViewDataBuilder(accountObj));
                StatusViewData mappedAccount = returnMapper.build();
                return new Pair(statusObj, mappedAccount);
        }
    }
}
