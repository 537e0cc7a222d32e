/*
 * Turns a finished API response into a parsed result, as a two-argument suspend block. combine
 * makes a new instance with the same client, response and endpoint and runs it at once. With label
 * at 0, the body checks the HTTP status and then deserializes the JSON body with the client's Gson
 * into the type from ResponseTypeToken.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import com.google.gson.JsonElement

class ReadAsideSuspendLambda3(
    private val client: MisskeyClient,
    private val response: Response2,
    private val endpoint: String,
    completion: ResultSource
) : ArityFunctionBase(
    2,
    completion
), BinaryOperation {
    private var label = 0

    override fun combine(p1: Any?, p2: Any?): Any? {
        return (create(
            p2 as ResultSource,
            p1 as CoroutineScope2
        ) as ReadAsideSuspendLambda3).invokeSuspend(
            Result.success(UnitMarker.VALUE)
        )
    }

    override fun create(
        completion: ResultSource,
        value: Any?
    ): ResultSource {
        return ReadAsideSuspendLambda3(
            this.client,
            this.response,
            this.endpoint,
            completion
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.label) {
            0 -> {
                result.getOrThrow()
                val client =
                    this.client
                val response =
                    this.response
                val endpoint =
                    this.endpoint

                // A non-success status throws the ApiException built from the response, the
                // endpoint and Gson, before the body is read.
                if (!response.raw.isSuccessful) {
                    throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
                }

                // A null body does not produce a null result: it throws an illegal-state error
                // whose message starts with the endpoint.
                val body = response.body as JsonElement?
                if (body != null) {
                    return client.gson.fromJson(
                        body,
                        ResponseTypeToken().type
                    )
                }

                CollectionFactory.throwIllegalState(StringHelpers.concat(endpoint, " answered nothing"))
                return null
            }
            else -> {
                CollectionFactory.throwIllegalState(
                    "call to 'resume' before 'invoke' with coroutine"
                )

                return null
            }
        }
    }
}
