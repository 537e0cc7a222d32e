package unnamed;

import android.content.Context;

/**
 * The SQLite open helper factory that keeps its database in the no-backup directory, moved out
 * of CookieJarAdapter.
 */
public final class NoBackupOpenHelperFactory implements OpenHelperFactory {
    public final Object target;

    public NoBackupOpenHelperFactory(Object target) {
        this.target = target;
    }

    @Override
    public SupportDatabase create(OpenHelperConfiguration connection) {
        final Context context = (Context) target;
        final String name = connection.name;
        final TextOrHeapQueue callback = connection.callback;
        // A null or empty name is rejected before the helper is created.
        if (name == null || name.length() == 0) {
            CollectionFactory.throwIllegalArgumentMessage("Must set a non-null database name to a configuration that uses the no backup directory.");
            return null;
        }
        return new FrameworkOpenHelper(context, name, callback, true, true);

    }
}
