/*
 * Recognizes where Markdown blocks start, for a line-based block parser; the byte kind chooses the
 * block one instance looks for. The kinds are quotes (0 and 1), fenced code (2), ATX and setext
 * headings (3), HTML blocks (4), indented code (5), list items (6) and thematic breaks (any other
 * kind). tryStart reads the line, position, indent and offset from ParserState and returns null
 * when the line does not open that block. On a match it returns a BufferPool2 holding the new
 * parsers plus either newIndex, a character index to resume at, or newColumn, a column to resume
 * at.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;

public final class MarkdownBlockStarts extends BlockStartRule {
   /**
    * Shared instance for kind 0; other kinds are built with their own byte.
    */
   public static final MarkdownBlockStarts QUOTE_START = new MarkdownBlockStarts((byte) 0);
   public final byte kind;

   public MarkdownBlockStarts(byte kind) {
      this.kind = kind;
   }

   @Override
   public final BufferPool2 tryStart(ParserState state, ParserContext context) {
      switch(this.kind) {
         case 0: {
            CharSequence text = state.segment.text;
            int position = state.position;
            // Kind 0 needs a '>' that Logger2.isEndOrSpaceAt accepts the position after; otherwise
            // it returns null with no fallback.
            if (state.indent < 4 && position < text.length() && text.charAt(position) == '>') {
               int contentStart = position + 1;
               if (Logger2.isEndOrSpaceAt(contentStart, text)) {
                  // Resumes two columns past the marker's column; with offset 0 and indent 2 the
                  // new column is 4.
                  int column = state.offset + state.indent + 2;
                  BufferPool2 start = new BufferPool2(new BlockParser[]{new QuoteStartRule()});
                  start.newColumn = column;
                  return start;
               }
            }

            return null;
         }
         case 1: {
            int position = state.position;
            CharSequence text = state.segment.text;
            if (state.indent < 4 && position < text.length() && text.charAt(position) == '>') {
               int column = state.offset + state.indent;
               // Unlike kind 0, a bare '>' still starts a quote. The new column is two past the
               // marker when isEndOrSpaceAt accepts the next position, otherwise one past it.
               int contentStart = Logger2.isEndOrSpaceAt(position + 1, state.segment.text) ? column + 2 : column + 1;
               BufferPool2 start = new BufferPool2(new BlockParser[]{new QuoteRule()});
               start.newColumn = contentStart;
               return start;
            }

            return null;
         }
         case 2: {
            int indent = state.indent;
            if (indent < 4) {
               int position = state.position;
               CharSequence text = state.segment.text;
               int length = text.length();
               int backticks = 0;
               int tildes = 0;

               // Counts the leading run of backticks and tildes together and stops at the first
               // other character, so a mixed run such as ``~ fails both fence tests below.
               for(int i = position; i < length; ++i) {
                  char c = text.charAt(i);
                  if (c != '`') {
                     if (c != '~') {
                        break;
                     }

                     ++tildes;
                  } else {
                     ++backticks;
                  }
               }

               FencedCodeBlock fence;
               // A fence needs at least three of one character and none of the other; "```java"
               // gives backticks 3 and tildes 0.
               if (backticks >= 3 && tildes == 0) {
                  // A backtick fence is only valid when no further backtick follows on the line.
                  int i = position + backticks;
                  int lineLength = text.length();

                  while(true) {
                     if (i >= lineLength) {
                        i = -1;
                        break;
                     }

                     if (text.charAt(i) == '`') {
                        break;
                     }

                     ++i;
                  }

                  if (i == -1) {
                     fence = new FencedCodeBlock('`', backticks, indent);
                  } else {
                     fence = null;
                  }
               } else if (tildes >= 3 && backticks == 0) {
                  // Tilde fences skip the search for a later backtick, so "~~~ a`b" still opens a
                  // fence. A backtick directly after the run is still counted by the loop above
                  // and rejects it.
                  fence = new FencedCodeBlock('~', tildes, indent);
               } else {
                  fence = null;
               }

               if (fence != null) {
                  BlockParser[] parsers = {fence};
                  BufferPool2 start = new BufferPool2(parsers);
                  // Adds position to the fence's info.endOffset, treating that offset as relative
                  // to where the fence starts.
                  start.newIndex = fence.info.endOffset.intValue() + position;
                  return start;
               }
            }

            return null;
         }
         case 3: {
            if (state.indent < 4) {
               TextSegment segment = state.segment;
               int position = state.position;
               CharSequence text = segment.text;
               BufferPool2 start;
               // Reads position with no bounds check, so the caller must pass a position inside
               // the line; kinds 4 and 6 have the same precondition.
               if (text.charAt(position) == '#') {
                  TextSegment rest = segment.subSegment(position, text.length());
                  ArrayList al = new ArrayList<>();
                  al.add(rest);
                  Cursor2 cur = new Cursor2(al);
                  // Consumes the '#' run; only 1 to 6 of them can make an ATX heading, so "#######
                  // x" moves on to the setext test.
                  int level = cur.countChar('#');
                  TextCollector heading;
                  if (level != 0 && level <= 6) {
                     if (!cur.hasNext()) {
                        // A line of nothing but '#' characters, such as "##", is a level-2 heading
                        // with empty content.
                        heading = new TextCollector(level, new BlockList((byte) 2));
                     } else {
                        char next = cur.peek();
                        // The '#' run must be followed by a space or tab. "#x" is not a heading
                        // here, and the setext test below also rejects '#', so null is returned.
                        if (next == ' ' || next == '\t') {
                           cur.skipWhitespace();
                           CursorPosition end;
                           CursorPosition contentBegin = end = cur.mark();
                           // Trailing '#' runs only close the heading when preceded by whitespace.
                           scan: while (true) {
                              // first is true only right after whitespace or at the content start,
                              // the only places where a '#' run may count as a closing sequence.
                              boolean first = true;
                              while (cur.hasNext()) {
                                 char c = cur.peek();
                                 if (c == '\t' || c == ' ') {
                                    cur.next();
                                    continue scan;
                                 }

                                 if (c != '#') {
                                    cur.next();
                                    end = cur.mark();
                                 } else {
                                    // A '#' glued to earlier text is content, so "# foo#" keeps
                                    // "foo#".
                                    if (!first) {
                                       cur.next();
                                       end = cur.mark();
                                       continue;
                                    }

                                    // Consumes the run and any whitespace after it. end moves past
                                    // them only when more text follows, so a run at the end of the
                                    // line is dropped: "# foo ##" ends its content after "foo".
                                    cur.countChar('#');
                                    int spaces = cur.skipWhitespace();
                                    if (cur.hasNext()) {
                                       end = cur.mark();
                                    }

                                    if (spaces > 0) {
                                       continue scan;
                                    }
                                 }

                                 first = false;
                              }

                              // end advances only past content characters, so spaces before the
                              // end of the line are left out of the slice.
                              BlockList content = cur.slice(contentBegin, end);
                              // "# ##" yields an empty slice and gets a fresh empty BlockList
                              // instead.
                              if (content.getContent().isEmpty()) {
                                 heading = new TextCollector(level, new BlockList((byte) 2));
                                 break;
                              }

                              heading = new TextCollector(level, content);
                              break;
                           }
                        } else {
                           heading = null;
                        }
                     }
                  } else {
                     heading = null;
                  }

                  if (heading != null) {
                     BlockParser[] parsers = {heading};
                     start = new BufferPool2(parsers);
                     // An ATX heading always consumes the rest of the line.
                     start.newIndex = text.length();
                     return start;
                  }
               }

               // Setext underline test: the line must be a run of '-' (level 2) or '=' (level 1)
               // followed only by spaces. A single character qualifies, since no minimum length is
               // checked.
               char marker = text.charAt(position);
               int level;
               if (marker == '-') {
                  int length = text.length();

                  // length becomes the index of the first character outside the run, or stays the
                  // line length when the run reaches the end.
                  for(int i = position + 1; i < length; ++i) {
                     if (text.charAt(i) != '-') {
                        length = i;
                        break;
                     }
                  }

                  if (Logger2.skipSpaces(text, length, text.length()) >= text.length()) {
                     level = 2;
                  } else {
                     level = 0;
                  }
               } else if (marker == '=') {
                  int length = text.length();

                  for(int i = position + 1; i < length; ++i) {
                     if (text.charAt(i) != '=') {
                        length = i;
                        break;
                     }
                  }

                  if (Logger2.skipSpaces(text, length, text.length()) >= text.length()) {
                     level = 1;
                  } else {
                     level = 0;
                  }
               } else {
                  level = 0;
               }

               if (level > 0) {
                  BlockParser container = (BlockParser) context.container;
                  BlockList lines;
                  // Only a ListContainer supplies lines to turn into a heading, and they are
                  // copied into a new BlockList that the heading owns.
                  if (container instanceof ListContainer) {
                     ArrayList items = ((ListContainer) container).blockList.items;
                     lines = new BlockList((byte) 2);
                     lines.items.addAll(items);
                  } else {
                     lines = new BlockList((byte) 2);
                  }

                  ArrayList items = lines.items;
                  // With no collected lines the underline forms no heading and null is returned,
                  // leaving "---" to other rules.
                  if (!items.isEmpty()) {
                     BlockParser[] parsers = {new TextCollector(level, lines)};
                     start = new BufferPool2(parsers);
                     start.newIndex = text.length();
                     int size = items.size();
                     if (size >= 1) {
                        // linesToReplace is the count of copied lines; "Title" followed by "---"
                        // gives a level-2 heading with linesToReplace 1.
                        start.linesToReplace = size;
                        return start;
                     }

                     CollectionFactory.throwIllegalArgumentMessage("Lines must be >= 1");
                  }
               }
            }

            return null;
         }
         case 4: {
            int position = state.position;
            CharSequence text = state.segment.text;
            if (state.indent < 4 && text.charAt(position) == '<') {
               // Tries HTML block types 1 to 7 in order, and the first opening pattern found in
               // the rest of the line wins, so lower types take precedence.
               for(int blockType = 1; blockType <= 7; ++blockType) {
                  // The last kind of HTML block may not interrupt a paragraph.
                  if (blockType == 7) {
                     if (((BlockParser) context.container).getBlock() instanceof Paragraph) {
                        continue;
                     }

                     // Type 7 is also skipped when the current block is a ListContainer.
                     BlockParser cp = state.currentBlock();
                     if (cp instanceof ListContainer) {
                        continue;
                     }
                  }

                  Pattern[] patterns = HtmlBlock.BLOCK_PATTERNS[blockType];
                  Pattern openTag = patterns[0];
                  Pattern closeTag = patterns[1];
                  if (openTag.matcher(text.subSequence(position, text.length())).find()) {
                     // The HtmlBlock is given only the closing pattern of the type that matched.
                     BlockParser[] parsers = {new HtmlBlock(closeTag)};
                     BufferPool2 start = new BufferPool2(parsers);
                     // Resumes at state.contentStart rather than past the tag.
                     start.newIndex = state.contentStart;
                     return start;
                  }
               }
            }

            return null;
         }
         case 5: {
            // Indented code needs four or more columns of indent, a non-lazy line and a current
            // block that is not a Paragraph, so indented lines after a paragraph do not start
            // code.
            if (state.indent >= 4 && !state.lazy && !(state.currentBlock().getBlock() instanceof Paragraph)) {
               BufferPool2 start = new BufferPool2(new BlockParser[]{new TextCollector((byte) 1)});
               // Resumes exactly four columns past the offset, so indentation beyond four columns
               // stays in the code text.
               start.newColumn = state.offset + 4;
               return start;
            }

            return null;
         }
         case 6: {
            BlockParser container = (BlockParser) context.container;
            int indent = state.indent;
            if (indent < 4) {
               int position = state.position;
               int column = state.offset + indent;
               BlockList lines;
               // empty is false when the container holds collected lines, which switches on the
               // interruption rule further down.
               if (container instanceof ListContainer) {
                  ArrayList items = ((ListContainer) container).blockList.items;
                  lines = new BlockList((byte) 2);
                  lines.items.addAll(items);
               } else {
                  lines = new BlockList((byte) 2);
               }

               boolean empty = lines.items.isEmpty();
               CharSequence text = state.segment.text;
               char markerChar = text.charAt(position);
               MarkerMatch markerMatch;
               parseMarker: {
                  if (markerChar == '*' || markerChar == '+' || markerChar == '-') {
                     int afterMarker = position + 1;
                     char following;
                     // A bullet needs a space, a tab or the end of the line after it; "-x" is not
                     // a list item.
                     if (afterMarker < text.length() && (following = text.charAt(afterMarker)) != '\t' && following != ' ') {
                        markerMatch = null;
                     } else {
                        BulletListBlock bulletList = new BulletListBlock();
                        bulletList.bullet = String.valueOf(markerChar);
                        markerMatch = new MarkerMatch(bulletList, afterMarker);
                     }
                  } else {
                     // An ordered marker is one to nine digits followed by '.' or ')'. A tenth
                     // digit, a leading delimiter or any other character ends the scan with no
                     // match.
                     int length = text.length();
                     int i = position;
                     int digits = 0;
                     while (i < length) {
                        char c = text.charAt(i);
                        if (c != ')' && c != '.') {
                           switch (c) {
                              case '0':
                              case '1':
                              case '2':
                              case '3':
                              case '4':
                              case '5':
                              case '6':
                              case '7':
                              case '8':
                              case '9':
                                 if (++digits > 9) {
                                    break;
                                 }

                                 ++i;
                                 continue;
                              default:
                                 break;
                           }

                           break;
                        }

                        if (digits >= 1) {
                           // The delimiter must also be followed by a space, a tab or the end of
                           // the line: "12. x" gives start 12 and delimiter ".", while "12.x"
                           // gives no marker.
                           int afterMarker = i + 1;
                           if (afterMarker < text.length()) {
                              char following = text.charAt(afterMarker);
                              if (following != '\t' && following != ' ') {
                                 break;
                              }
                           }

                           String number = text.subSequence(position, i).toString();
                           OrderedListBlock orderedList = new OrderedListBlock();
                           // At most nine digits keeps the number within int range, so parseInt
                           // cannot overflow here.
                           orderedList.start = Integer.parseInt(number);
                           orderedList.delimiter = String.valueOf(c);
                           markerMatch = new MarkerMatch(orderedList, afterMarker);
                           break parseMarker;
                        }

                        break;
                     }

                     markerMatch = null;
                  }
               }

               MarkerMatch listStart;
               parseContent: {
                  if (markerMatch != null) {
                     ListMarker marker = markerMatch.marker;
                     int index = markerMatch.position;
                     // markerColumn is the column just after the marker.
                     int markerColumn = index - position + column;
                     int length = text.length();
                     int contentColumn = markerColumn;
                     while (true) {
                        boolean hasContent;
                        if (index < length) {
                           char c = text.charAt(index);
                           if (c == '\t') {
                              // A tab moves to the next multiple of four, from column 3 to 4 and
                              // from column 4 to 8.
                              contentColumn = 4 - contentColumn % 4 + contentColumn;
                              ++index;
                              continue;
                           }

                           if (c == ' ') {
                              ++contentColumn;
                              ++index;
                              continue;
                           }

                           hasContent = true;
                        } else {
                           hasContent = false;
                        }

                        // Interrupting a paragraph needs content and, for ordered lists, a start of 1.
                        if (!empty && (marker instanceof OrderedListBlock && ((OrderedListBlock) marker).start.intValue() != 1 || !hasContent)) {
                           break;
                        }

                        // With no content, or more than four columns of spacing after the marker,
                        // content starts one column past the marker. So "-     code" at column 0
                        // has markerColumn 1 and contentColumn 6, and gives newColumn 2, while "-
                        // a" gives 3.
                        int newColumn = !hasContent || contentColumn - markerColumn > 4 ? markerColumn + 1 : contentColumn;
                        listStart = new MarkerMatch(marker, newColumn);
                        break parseContent;
                     }
                  }

                  listStart = null;
               }

               if (listStart != null) {
                  ListMarker marker = listStart.marker;
                  int newColumn = listStart.position;
                  // The item's width is the content column measured from the line's offset.
                  IndentBlock item = new IndentBlock(newColumn - state.offset);
                  BufferPool2 start;
                  if (container instanceof ProgressGuard) {
                     ListMarker current = ((ProgressGuard) container).state;
                     // An existing list continues only with the same bullet character or, for
                     // ordered lists, the same delimiter; start numbers are not compared.
                     if (current instanceof BulletListBlock && marker instanceof BulletListBlock ? Objects.equals(((BulletListBlock) current).bullet, ((BulletListBlock) marker).bullet)
                           : current instanceof OrderedListBlock && marker instanceof OrderedListBlock
                           ? Objects.equals(((OrderedListBlock) current).delimiter, ((OrderedListBlock) marker).delimiter) : false) {
                        BlockParser[] parsers = {item};
                        start = new BufferPool2(parsers);
                        start.newColumn = newColumn;
                        return start;
                     }
                  }

                  // Otherwise a new list wraps the item, and both parsers are returned with the
                  // list first.
                  ProgressGuard list = new ProgressGuard(marker);
                  marker.marked = true;
                  BlockParser[] parsers = {list, item};
                  start = new BufferPool2(parsers);
                  start.newColumn = newColumn;
                  return start;
               }
            }

            return null;
         }
         default: {
            if (state.indent < 4) {
               int position = state.position;
               CharSequence text = state.segment.text;
               int length = text.length();
               int dashes = 0;
               int underscores = 0;
               int stars = 0;

               // Scans to the end of the line, and any character other than a space, a tab, '*',
               // '-' or '_' rules out a break.
               for(; position < length; ++position) {
                  char c = text.charAt(position);
                  if (c != '\t' && c != ' ') {
                     if (c != '*') {
                        if (c != '-') {
                           if (c != '_') {
                              return null;
                           }

                           ++underscores;
                        } else {
                           ++dashes;
                        }
                     } else {
                        ++stars;
                     }
                  }
               }

               // Needs at least three of exactly one marker character, with spaces allowed between
               // them: "- - -" passes, while "-_-" and "--" do not.
               if (dashes >= 3 && underscores == 0 && stars == 0 || underscores >= 3 && dashes == 0 && stars == 0 || stars >= 3 && dashes == 0 && underscores == 0) {
                  String.valueOf(text.subSequence(state.contentStart, text.length()));
                  BlockParser[] parsers = {new SwitchableFilter((byte) 1)};
                  BufferPool2 start = new BufferPool2(parsers);
                  // A thematic break consumes the rest of the line.
                  start.newIndex = text.length();
                  return start;
               }
            }

            return null;
         }
      }
   }
}
