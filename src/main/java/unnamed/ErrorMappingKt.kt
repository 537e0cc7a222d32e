/*
 * Wraps suspend API calls so that callers get an ApiResult instead of an exception. executeRequest
 * is the core step. It runs the block, turns a non-successful response into an ApiErrorResult
 * carrying the status code and the server's "error" text, and maps thrown exceptions through
 * toErrorResult. invokeSafely and executeUnitRequest narrow its nullable payload, while
 * executePagedRequest keeps the whole response. lookupByEmail resolves an address to an account's
 * acct.
 */
@file:JvmName("ErrorMappingKt")

package unnamed

import kotlin.text.Regex
import unnamed.ApiResult.Success
import unnamed.ApiResult.Failure
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException
import com.google.gson.JsonPrimitive
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Matches a run of characters other than @ and whitespace or separators, then an @, then another
 * such run.
 */
@JvmField
val emailPattern = Regex("[^@\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}]+@[^@\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}]+")

internal fun ApiResponse<*>.extractErrorMessage(): String? {
    return try {
        // A missing body, missing "error" key, non-object JSON, non-string value or blank text all
        // yield null. For example, {"error":"Not found"} gives "Not found", and {"error":""} gives
        // null.
        val raw = errorBody?.string() ?: return null
        val element = CommonUtils.parseJsonString(raw).asJsonObject.get("error") ?: return null
        (element as? JsonPrimitive)?.asString?.ifBlank { null }
    } catch (_: Exception) {
        null
    }
}

/**
 * Network failures, HTTP failures with their status and body message, and everything else map to
 * three distinct results.
 */
internal fun Exception.toErrorResult(): ErrorResult {
    return when (this) {
        is IOException -> NetworkErrorResult
        is HttpException -> ApiErrorResult(
            statusCode = code(),
            message = response?.extractErrorMessage()
        )
        else -> UnknownErrorResult
    }
}

internal suspend fun <T> invokeSafely(block: suspend () -> ApiResponse<T>): ApiResult<T> {
    // A successful response with null data becomes Failure(UnknownErrorResult), so Success here
    // always carries a value.
    return when (val result = executeRequest(block)) {
        is Success -> Success(result.value ?: return Failure(UnknownErrorResult))
        is Failure -> Failure(result.error)
    }
}

internal suspend fun lookupByEmail(
    api: ApiService,
    input: String,
    instanceDomain: String
): ApiResult<String> {
    val localPart = input.trim().substringBefore("@")
    val matches = try {
        api.searchAccounts(localPart, true, 5, null)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that the coroutine still stops, rather than reporting a
        // Failure.
        throw e
    } catch (e: Exception) {
        return Failure(e.toErrorResult())
    }
    // First of at most five results whose acct matches the given address exactly, ignoring case.
    val exact = matches.firstOrNull { acct ->
        acct.acct.equals(input.trim(), ignoreCase = true) ||
            "${acct.acct}@$instanceDomain".equals(input.trim(), ignoreCase = true)
    }
    // With no exact match, the failure names the local part, not the full address.
    return exact?.acct?.let(::Success) ?: Failure(NoSuchAccount(localPart))
}

internal suspend fun <T> executeRequest(block: suspend () -> ApiResponse<T>): ApiResult<T?> {
    return try {
        val res = block()
        if (res.rawResponse.isSuccessful) {
            Success(res.data)
        } else {
            Failure(
                ApiErrorResult(
                    statusCode = res.rawResponse.code,
                    message = res.extractErrorMessage()
                )
            )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Failure(e.toErrorResult())
    }
}

/** Like [executeRequest], but a successful answer is kept whole, so its headers can still be read. */
internal suspend fun <T> executePagedRequest(block: suspend () -> ApiResponse<T>): ApiResult<ApiResponse<T>> {
    return try {
        val res = block()
        if (res.isSuccessful) {
            Success(res)
        } else {
            Failure(ApiErrorResult(statusCode = res.code(), message = res.extractErrorMessage()))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Failure(e.toErrorResult())
    }
}

/** Runs [block] through [executePagedRequest] for a caller that hands its own continuation. */
@Suppress("UNCHECKED_CAST")
internal fun <T> resumeWithApiResult(continuation: Continuation<*>, block: suspend () -> ApiResponse<T>): Any? {
    val call: suspend () -> ApiResult<ApiResponse<T>> = { executePagedRequest(block) }
    // Returns the result directly if the call finishes without suspending; otherwise it returns
    // the suspended marker and resumes the continuation later.
    return call.startCoroutineUninterceptedOrReturn(continuation as Continuation<ApiResult<ApiResponse<T>>>)
}

/**
 * The payload is discarded, so a successful response with null data still gives Success(Unit).
 */
internal suspend fun <T> executeUnitRequest(block: suspend () -> ApiResponse<T>): ApiResult<Unit> {
    return when (val result = executeRequest(block)) {
        is Success -> Success(Unit)
        is Failure -> Failure(result.error)
    }
}
