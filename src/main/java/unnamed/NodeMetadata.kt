package unnamed

/** The metadata block of a server's node-info document (NodeInfo), kept as a whole. */
class NodeMetadata
