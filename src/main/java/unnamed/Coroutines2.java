/*
 * Static hand-ons to Room's DBUtil and SQLiteStatementUtil, kotlinx.coroutines' three-flow and
 * four-flow combine, and Gson's reflective type helpers, plus a few reflection checks written out
 * here. The many runner names reach only three Room entry points. Blocking runners call
 * performBlocking on the caller's thread. Suspending runners pass the continuation to
 * performSuspending or performInTransactionSuspending and may return the suspended marker. The
 * only state is hasKotlinUnit, fixed once when the class is initialised.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import com.google.gson.internal.GsonTypes;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Helpers merged from several sources: Room's statement column lookups and blocking/suspending
 * database calls (androidx.room.util.DBUtil), kotlinx.coroutines' Flow combine, and the
 * reflective type helpers of a Retrofit converter (Gson's GsonTypes).
 */
public final class Coroutines2 {
    /** Whether Kotlin's Unit is on the class path. */
    public static final boolean hasKotlinUnit;

    static {
        boolean found;
        // Class.forName also initialises kotlin.Unit when it is found; the outcome is read once
        // and never changes afterwards.
        try {
            Class.forName("kotlin.Unit");
            found = true;
        } catch (ClassNotFoundException e) {
            found = false;
        }
        hasKotlinUnit = found;
    }

    private Coroutines2() {
    }

    /** The index of the named column, also under its backquoted form; -1 when absent (Room's columnIndexOf). */
    public static int getColumnIndex(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndex(statement, name);
    }

    /**
     * Identical to getColumnIndex.
     */
    public static int columnIndex(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndex(statement, name);
    }

    /** Room's getColumnIndexOrThrow: the index, or an IllegalArgumentException naming the columns there are. */
    public static int getColumnIndexOrThrow(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    /** Room's performBlocking: runs the block on a connection of the database. */
    public static Object runQuery(RoomDatabase database, boolean isReadOnly, boolean inTransaction, Function1 block) {
        // Blocks the calling thread for the whole block; Room rejects this on the main thread
        // unless the database allows main-thread queries.
        return DBUtil.performBlocking(database, isReadOnly, inTransaction, block);
    }

    public static Object performBlocking(RoomDatabase database, boolean isReadOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performBlocking(database, isReadOnly, inTransaction, block);
    }

    public static Object runInTransaction(RoomDatabase database, boolean isReadOnly, boolean inTransaction, Function1 block) {
        // Whatever the name, only inTransaction decides whether a transaction is used. The
        // variants from here through launch make this same performBlocking call.
        return DBUtil.performBlocking(database, isReadOnly, inTransaction, block);
    }

    public static Object runWithDispatcher(RoomDatabase database, boolean isReadOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performBlocking(database, isReadOnly, inTransaction, block);
    }

    public static Object runBlocking(RoomDatabase database, boolean isReadOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performBlocking(database, isReadOnly, inTransaction, block);
    }

    public static Object runDatabaseCall(RoomDatabase database, boolean isReadOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performBlocking(database, isReadOnly, inTransaction, block);
    }

    public static Object launch(RoomDatabase database, boolean isReadOnly, boolean inTransaction, Function1 block) {
        // Nothing is launched: this blocks like the runners above and returns the block's result.
        return DBUtil.performBlocking(database, isReadOnly, inTransaction, block);
    }

    /** Room's performInTransactionSuspending: runs the suspending block in a transaction of the database. */
    public static Object execute(RoomDatabase database, Function1 block, Continuation continuation) {
        // Always runs in a transaction. It returns the suspended marker when it suspends, and the
        // block's result otherwise.
        return DBUtil.performInTransactionSuspending(database, block, continuation);
    }

    /** Room's performSuspending, the caller's continuation first. */
    public static Object runWith(Continuation continuation, RoomDatabase database, boolean isReadOnly, boolean inTransaction, Function1 block) {
        // The continuation moves from first, in this signature, to last in Room's call.
        return DBUtil.performSuspending(database, isReadOnly, inTransaction, block, continuation);
    }

    public static Flow combine(Flow first, Flow second, Flow third, Function4 transform) {
        // Waits until each of the three flows has emitted once, then calls transform with the
        // latest value of each whenever any of them emits. transform is a Function4 because its
        // fourth argument is the continuation; combine3 is the same call.
        return FlowKt.combine(first, second, third, transform);
    }

    public static Flow combine3(Flow first, Flow second, Flow third, Function4 transform) {
        return FlowKt.combine(first, second, third, transform);
    }

    public static Flow combine4(Flow first, Flow second, Flow third, Flow fourth, Function5 transform) {
        // combine4 and combineLatest are the same four-flow combine; transform's fifth argument is
        // the continuation.
        return FlowKt.combine(first, second, third, fourth, transform);
    }

    public static Flow combineLatest(Flow first, Flow second, Flow third, Flow fourth, Function5 transform) {
        return FlowKt.combine(first, second, third, fourth, transform);
    }

    public static Class<?> getRawType(Type type) {
        // E.g. List<String> gives List.class, and a wildcard gives its upper bound's raw class.
        return GsonTypes.getRawType(type);
    }

    public static boolean typesEqual(Type a, Type b) {
        // Compares types structurally, so two different ParameterizedType objects for List<String>
        // are equal.
        return GsonTypes.equals(a, b);
    }

    public static String typeName(Type type) {
        return GsonTypes.typeToString(type);
    }

    /** A type argument may not be a primitive. */
    public static void checkType(Type type) {
        // E.g. int.class is rejected while Integer.class passes; the exception carries no message.
        if (type instanceof Class && ((Class<?>) type).isPrimitive()) {
            throw new IllegalArgumentException();
        }
    }

    /** The index-th type argument, a wildcard read as its upper bound. */
    public static Type getParameterUpperBound(int index, ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        // E.g. Map<String, Integer> has two arguments, so index 2 throws "Index 2 not in range
        // [0,2) for ...".
        if (index < 0 || index >= types.length) {
            throw new IllegalArgumentException("Index " + index + " not in range [0," + types.length + ") for " + type);
        }
        Type paramType = types[index];
        if (paramType instanceof WildcardType) {
            // "? extends Number" yields Number, while a plain "?" or "? super X" yields Object,
            // its only upper bound.
            return ((WildcardType) paramType).getUpperBounds()[0];
        }
        return paramType;
    }

    public static boolean isAnnotationPresent(Annotation[] annotations, Class<? extends Annotation> cls) {
        // Uses isInstance, so the annotation proxies the runtime returns match; an empty array
        // gives false.
        for (Annotation annotation : annotations) {
            if (cls.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }
}
