/*
 * Gson TypeToken subclass that captures the UserDetails type for deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class UserDetailsType extends TypeToken<UserDetails> {
}
