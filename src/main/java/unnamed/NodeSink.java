package unnamed;

/** A block of the node tree: a node that block parsers open and fill with children. */
public abstract class NodeSink extends Node2 {
}
