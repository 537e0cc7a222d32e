/*
 * Hands the outbox screen its dependencies on demand. invoke picks one by kind and resolves it
 * from the activity's Koin scope each time it is called.
 */
package unnamed;

import com.fenbevex.tusky.components.drafts.OutboxActivity;
import com.fenbevex.tusky.db.AppDatabase;

import kotlin.jvm.internal.Reflection;

public final class OutboxProvider implements Provider2 {
    public final byte kind;
    public final OutboxActivity owner;

    /**
     * kind 0 yields the AccountManager; any other value the database's outbox (OutboxDao).
     */
    public OutboxProvider(OutboxActivity outboxActivity, byte kind) {
        this.kind = kind;
        this.owner = outboxActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Nothing is cached, so every call asks the scope again.
                return ThemeUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(AccountManager.class), null, null);
            default:
                // The AppDatabase comes from Koin, and outboxDao() is asked of it on each call.
                return ((AppDatabase) ThemeUtils.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null)).outboxDao();
        }
    }
}
