package unnamed;

/** An inline parser of Markdown text: it reads at the state's cursor and gives the node read with the position after it, or null. */
public interface CharacterParser {
    ParsedInline parse(ParserState2 state);
}
