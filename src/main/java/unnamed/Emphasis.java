package unnamed;

/** Markdown emphasis around its children ("*text*"). */
public final class Emphasis extends Node2 {
}
