package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

// The Gson type tokens the Misskey reply readers decode a body with. Each is the type its reader's
// caller reads; a token whose name another reader with a known caller also uses takes that caller's
// type; a reader without a caller decodes the JSON element its body is.

/** i/notifications (MisskeyReadAsideCoroutine2). */
class ReadAsideResultType : TypeToken<List<JsonObject>>()

/** drive/files/create and drive/files/update (MisskeyReadAsideTask, MisskeyReadAsideLambda2). */
class ReadAsideType : TypeToken<MkDriveFile>()

/** emojis (ReadAsideSuspendLambda4). */
class ReadAsideTypeToken : TypeToken<JsonObject>()

/** users/lists/update (ReadAsideContinuation2). */
class ResponseTypeToken : TypeToken<JsonObject>()

/** notes/drafts/create. */
class ReadAsideFirstTypeToken : TypeToken<JsonObject>()

/** notes/global-timeline. */
class ReadAsideSecondTypeToken : TypeToken<List<MisskeyNote>>()

class AccountTypeToken : TypeToken<MkUser>()

class StatusTypeToken : TypeToken<MisskeyNote>()

class JsonElementType : TypeToken<JsonElement>()

class ReadAsideResultTypeAlt : TypeToken<JsonElement>()

class ReadAsideMapperA : TypeToken<JsonElement>()

class ReadAsideMapperB : TypeToken<JsonElement>()

class ReadAsideMapperC : TypeToken<JsonElement>()

class JsonFormatBuilder : TypeToken<JsonElement>()

class ReadAsideParser : TypeToken<JsonElement>()

class ParserBuilder : TypeToken<JsonElement>()

class ReadAsideFirstType : TypeToken<JsonElement>()

class ReadAsideSecondType : TypeToken<JsonElement>()

class ReadAsideThirdType : TypeToken<JsonElement>()

class ReadAsideType13 : TypeToken<JsonElement>()

class ReadAsideTypeAlt : TypeToken<JsonElement>()

class DecoderTypeToken : TypeToken<JsonElement>()

class MapperTypeToken : TypeToken<JsonElement>()

class ResponseParser : TypeToken<JsonElement>()

class ResponseBodyType : TypeToken<JsonElement>()

class DoConverter : TypeToken<JsonElement>()
