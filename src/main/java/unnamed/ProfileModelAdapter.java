/*
 * Gson TypeToken subclass that captures MkUser as the target type for parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class ProfileModelAdapter extends TypeToken<MkUser> {}
