package unnamed

/** A domain-permission subscription's test that the server answered with an error: its text. */
data class TestFailure(@JvmField val error: String)
