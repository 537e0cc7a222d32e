/*
 * Turns failures from API calls into AuthFailure results. fromThrowable dispatches on the
 * exception type. ApiException errors are mapped by their error code first and their HTTP status
 * second. Retrofit HttpExceptions have their error body read and passed with the status to
 * fromHttpStatus, I/O failures become NetworkError, and everything else becomes UnexpectedError.
 * fromHttpStatus gets a readable message from the JSON body through extractMessage and
 * extractText, then tests it against the two marker lists to tell missing scopes and bad
 * credentials apart from other 403s.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Maps API, HTTP and I/O failures to AuthFailure values.
 */
public final class AuthErrorMapper {
    public static final AuthErrorMapper INSTANCE = new AuthErrorMapper();
    /**
     * Phrases tested with os7.T against a 403 message. They are tried before
     * credentialErrorMarkers, so a message that passes for both lists yields MissingScope.
     */
    public static final List scopeErrorMarkers = ListOfHelpers.n(new String[]{"outside the authorized scopes", "Insufficient permissions",
            "insufficient scope"});
    /**
     * Phrases tested with StringMatchUtils.M against a 403 message. A hit turns the 403 into
     * Unauthorized rather than Forbidden.
     */
    public static final List credentialErrorMarkers = ListOfHelpers.n(new String[]{"Invalid credentials.", "The access token is invalid"});

    public static AuthFailure fromThrowable(Throwable th) {
        // This check comes before the ApiException branch, so an AdminApiException maps to
        // NotSupported whatever its status or code would otherwise give.
        if (th instanceof AdminApiException) {
            return NotSupported.INSTANCE;
        }
        if (th instanceof ApiException) {
            ApiException apiHttpException = (ApiException) th;
            String code = null;
            ApiError apiError = apiHttpException.getError();
            if (apiError != null) {
                code = apiError.getCode();
            }
            // The error-code tests run before any status test, so whenever one passes it decides
            // the result. A null error leaves code null and falls through to the status checks.
            if (jl3.c(code, "PERMISSION_DENIED")) {
                return MissingScope.INSTANCE;
            }
            if (jl3.c(code, "ROLE_PERMISSION_DENIED")) {
                ApiError apiError2 = apiHttpException.getError();
                return new Forbidden(apiError2 != null ? apiError2.getMessage() : null);
            }
            if (jl3.c(code, "NO_SUCH_ENDPOINT")) {
                return NotSupported.INSTANCE;
            }
            if (jl3.c(code, "RATE_LIMIT_EXCEEDED")) {
                return RateLimited.INSTANCE;
            }
            if (jl3.c(code, "CREDENTIAL_REQUIRED") || jl3.c(code, "AUTHENTICATION_FAILED")) {
                return Unauthorized.INSTANCE;
            }
            if (apiHttpException.code() == 401) {
                return Unauthorized.INSTANCE;
            }
            if (apiHttpException.code() == 403) {
                ApiError apiError3 = apiHttpException.getError();
                return new Forbidden(apiError3 != null ? apiError3.getMessage() : null);
            }
            if (apiHttpException.code() == 404) {
                return NotFound.INSTANCE;
            }
            if (apiHttpException.code() == 429) {
                return RateLimited.INSTANCE;
            }
            // 501 is tested before the 500 range, so it becomes NotSupported while 503 becomes
            // ServerError(503). Any status below 500 not listed, such as 400, ends as HttpError
            // with the error message if there is one.
            if (apiHttpException.code() == 501) {
                return NotSupported.INSTANCE;
            }
            if (apiHttpException.code() >= 500) {
                return new ServerError(apiHttpException.code());
            }
            ApiError apiError4 = apiHttpException.getError();
            return new HttpError(apiHttpException.code(), apiError4 != null ? apiError4.getMessage() : null);
        }
        if (th instanceof HttpException) {
            HttpException httpException = (HttpException) th;
            int code2 = httpException.code();
            String errorBodyText = null;
            // Reading the error body can throw IOException. It is swallowed so the status alone
            // still yields a result, with a null body.
            try {
                Response response = httpException.response();
                if (response != null) {
                    ResponseBody responseBody = response.errorBody();
                    errorBodyText = responseBody != null ? responseBody.string() : null;
                }
            } catch (IOException unused) {
            }
            return fromHttpStatus(code2, errorBodyText);
        }
        // HttpException is caught above because it is a RuntimeException, not an IOException. Any
        // other IOException, such as a connection failure, is a NetworkError.
        if (th instanceof IOException) {
            return NetworkError.INSTANCE;
        }
        if ((th instanceof JsonParseException) || (th instanceof IllegalStateException) || (th instanceof NullPointerException)) {
            timber.log.Timber.Forest.getClass();
            return UnexpectedError.INSTANCE;
        }
        timber.log.Timber.Forest.getClass();
        return UnexpectedError.INSTANCE;
    }

    public static AuthFailure fromHttpStatus(int i, String str) {
        String strExtractMessage = extractMessage(str);
        if (i == 401) {
            return Unauthorized.INSTANCE;
        }
        // A 403 goes through three tiers: a scope marker gives MissingScope, otherwise a
        // credential marker gives Unauthorized, otherwise Forbidden carrying the message. A null
        // message never passes the scope tier.
        if (i == 403) {
            List list = scopeErrorMarkers;
            if (list == null || !list.isEmpty()) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    String marker = (String) it.next();
                    if (strExtractMessage != null && os7.T(strExtractMessage, marker, true)) {
                        return MissingScope.INSTANCE;
                    }
                }
            }
        }
        if (i == 403) {
            List list2 = credentialErrorMarkers;
            if (list2 == null || !list2.isEmpty()) {
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    if (StringMatchUtils.M(strExtractMessage, true, (String) it2.next())) {
                        return Unauthorized.INSTANCE;
                    }
                }
            }
        }
        if (i == 403) {
            return new Forbidden(strExtractMessage);
        }
        // A 404 counts as NotSupported when there is no body, when os7.f0 accepts the body, or
        // when the message passes the Not implemented test. Other 404s fall through to NotFound.
        if (i == 404 && (str == null || os7.f0(str) || StringMatchUtils.M(strExtractMessage, true, "Not implemented"))) {
            return NotSupported.INSTANCE;
        }
        // The rest of the mapping: 404 and 410 give NotFound, 405 and 501 give NotSupported, 429
        // gives RateLimited, and 500 and above give ServerError with the status. Anything else,
        // such as 418, gives HttpError(418, message).
        if (i != 404 && i != 410) {
            if (i != 405 && i != 501) {
                if (i == 429) {
                    return RateLimited.INSTANCE;
                }
                if (i >= 500) {
                    return new ServerError(i);
                }
                return new HttpError(i, strExtractMessage);
            }
            return NotSupported.INSTANCE;
        }
        return NotFound.INSTANCE;
    }

    /**
     * Returns null for a null body, a body os7.f0 accepts, or text Gson cannot parse. A top-level
     * JSON string, number or boolean is returned as text, and arrays and JSON null give null.
     */
    public static String extractMessage(String str) {
        JsonElement jsonValue;
        if (str == null || os7.f0(str)) {
            return null;
        }
        try {
            jsonValue = JsonParser.parseString(str);
        } catch (Exception unused) {
            return null;
        }
        if (!(jsonValue instanceof JsonObject)) {
            JsonPrimitive jsonPrimitive = jsonValue instanceof JsonPrimitive ? (JsonPrimitive) jsonValue : null;
            if (jsonPrimitive != null) {
                String asString = jsonPrimitive.getAsString();
                if (asString != null && !os7.f0(asString)) {
                    return asString;
                }
            }
        } else {
            JsonObject asJsonObject2 = jsonValue.getAsJsonObject();
            // For an object the first usable source wins: error_description, then error as a
            // primitive, then error.message, then the errors object. For example,
            // {"error_description":"a","error":"b"} gives a, and {"error":{"message":"x"}} gives
            // x.
            JsonElement descriptionValue = asJsonObject2.get("error_description");
            if (descriptionValue != null) {
                String strExtractText = extractText(descriptionValue);
                if (strExtractText != null) {
                    return strExtractText;
                }
            }
            JsonElement errorValue = asJsonObject2.get("error");
            if (errorValue != null) {
                String strExtractText2 = extractText(errorValue);
                if (strExtractText2 != null) {
                    return strExtractText2;
                }
                // extractText returns null for a nested object, which lets this branch look inside
                // error for message.
                if (errorValue instanceof JsonObject) {
                    JsonElement messageValue = errorValue.getAsJsonObject().get("message");
                    if (messageValue != null) {
                        String strExtractText3 = extractText(messageValue);
                        if (strExtractText3 != null) {
                            return strExtractText3;
                        }
                    }
                }
            }
            JsonElement errorsValue = asJsonObject2.get("errors");
            if (errorsValue != null) {
                JsonObject jsonObject = errorsValue instanceof JsonObject ? (JsonObject) errorsValue : null;
                if (jsonObject != null) {
                    // Each entry of the errors object is formatted by ErrorEntryFormatter and
                    // joined with "; ". If os7.f0 accepts the joined text, null is returned
                    // instead.
                    String joined = CollectionFunctions.g0(jsonObject.getAsJsonObject().entrySet(), "; ", null, null, new ErrorEntryFormatter((byte) 0), 30);
                    if (os7.f0(joined)) {
                        return null;
                    }
                    return joined;
                }
            }
        }
        return null;
    }

    /**
     * Only a JsonPrimitive yields text: strings as they are, and numbers and booleans through
     * getAsString, so 42 gives "42". Objects, arrays, JSON null and text os7.f0 accepts give null.
     */
    public static String extractText(JsonElement jsonValue) {
        JsonPrimitive jsonPrimitive = jsonValue instanceof JsonPrimitive ? (JsonPrimitive) jsonValue : null;
        if (jsonPrimitive != null) {
            String asString = jsonPrimitive.getAsString();
            if (asString != null && !os7.f0(asString)) {
                return asString;
            }
        }
        return null;
    }
}
