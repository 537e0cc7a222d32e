package unnamed

/**
 * Failed responses throw; a successful empty body is reported and returns null.
 */
private suspend fun MisskeyClient.readAsideC(endpoint: String,response: ApiResponse2): Any? { if (!response.raw.isSuccessful) throw ApiErrorFactory.create(this, ApiException, response, endpoint)
val payload = response.body
if (payload == null) { ErrorReporter.report("$endpoint answered nothing"); return null }
else return MisskeyClient.json(this).decode(payload,JsonSerializerC().build()) }
