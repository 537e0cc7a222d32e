package unnamed;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type token that names MkDriveFile as a Type for deserialization.
 */
public final class ResultTypeToken extends TypeToken<MkDriveFile> {
}
