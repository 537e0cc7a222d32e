package unnamed

/** The TLS protocol version of a session: OkHttp's TlsVersion. */
typealias TlsProtocolVersion = okhttp3.TlsVersion
