/*
 * Holds a context, a repository and a name that must not be null, plus two mutable fields,
 * cachedAt and cachedValue, that callers fill in.
 */
package unnamed;

import android.content.Context;

public final class AppContextHolder {

    public final Context context;
    public final TextCompat repository;
    public final String name;
    public long cachedAt;
    public CachedValue cachedValue;

    public AppContextHolder(TextCompat repository, Context context, String name) {
        // getClass throws NullPointerException when name is null, so the check happens before any
        // field is set.
        name.getClass();
        this.repository = repository;
        this.context = context;
        this.name = name;
    }

}
