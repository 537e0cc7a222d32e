/*
 * Adapts an ActionDispatcher to the UpdatableTab type by forwarding each handle call, with its
 * database unchanged, to the wrapped dispatcher.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DelegatingHandler extends UpdatableTab {
    public final ActionDispatcher delegate;

    public DelegatingHandler(ActionDispatcher actionDispatcher) {
        this.delegate = actionDispatcher;
    }

    @Override
    public final void handle(SupportSQLiteDatabase sqlDatabase) {
        this.delegate.handle(sqlDatabase);
    }
}
