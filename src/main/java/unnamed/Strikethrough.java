package unnamed;

/** Struck-through Markdown text around its children ("~~text~~"). */
public final class Strikethrough extends Node2 {
}
