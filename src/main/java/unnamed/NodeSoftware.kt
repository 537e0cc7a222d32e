package unnamed

/** The software block of a server's node-info document (NodeInfo): its name and version. */
data class NodeSoftware(val name: String?, val version: String?)
