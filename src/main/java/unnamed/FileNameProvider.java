package unnamed;

import java.util.List;

/**
 * Functions of the markup parser picked by kind: 20 builds the plain-text node of a "<plain>" tag
 * from its children, 21 tells whether a character may stand in a bare URL, 22 whether it may stand
 * in a hashtag.
 */
public final class FileNameProvider implements Transform {
    public final int kind;

    public FileNameProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 20: {
                StringBuilder sb = new StringBuilder();
                for (Object node : (List) obj) {
                    if (node instanceof TextContent) {
                        sb.append(((TextContent) node).text);
                    }
                }
                return new PlainNode(sb.toString());
            }
            case 21: {
                char c = (Character) obj;
                return ('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z') || ('0' <= c && c <= '9') || ".,_/:%#@$&?!~=+-".indexOf(c) >= 0;
            }
            default: {
                char c = (Character) obj;
                return !CategoryHelper.isWhitespaceChar(c) && !MarkupConstants.urlTerminators.contains(c);
            }
        }
    }
}
