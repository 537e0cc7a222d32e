/*
 * Checks a response before it is read: an unsuccessful status raises ApiException, and a missing
 * body raises JsonException naming the endpoint.
 */
package unnamed

internal suspend fun readAside(
  client: MisskeyClient,
  response: ApiResponse2,
  endpoint: String,
) {
  if (response.raw.isSuccessful.not()) throw ApiException.Factory.fromResponse(response, endpoint, client.gson)
  response.body ?: throw JsonException("$endpoint answered nothing")
  client.gson
  ReifiedTypes.fail()
  throw NullPointerException()
}
