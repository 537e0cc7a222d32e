package unnamed;

import kotlin.Pair;
import kotlin.collections.ArrayDeque;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;

public abstract class MarkdownBlockParser {

  public static final Regex NEWLINE_PATTERN = new Regex("\r\n?|\n");

  public static final Regex HTML_COMMENT_BLOCK_PATTERN =
      new Regex("\\A<!(?:--.*?--[ \\t\\n\\x0B\\f\\r]*)+>\\z");

  public static final Regex HR_DASH_PATTERN =
      new Regex("^(?:-[ \\t\\n\\x0B\\f\\r]?){3,}$");

  public static final Regex HR_ASTERISK_PATTERN =
      new Regex("^(?:\\*[ \\t\\n\\x0B\\f\\r]?){3,}$");

  public static final Regex HR_UNDERSCORE_PATTERN =
      new Regex("\\A(?:_[ \\t\\n\\x0B\\f\\r]?){3,}\\z");

  public static final Regex ATX_HEADING_PATTERN =
      new Regex("^(#{1,6})[\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}\\x{180E}]+(.*?)"
          + "[\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}\\x{180E}]*#*"
          + "[\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}\\x{180E}]*$");

  public static final Regex BLOCK_ATTRIBUTES_TRAILING_PATTERN =
      new Regex("(?<!^)(\\{:"
          + "[ \\t\\n\\x0B\\f\\r]*"
          + "[^}]+"
          + "[ \\t\\n\\x0B\\f\\r]*"
          + "\\})" + "[ \\t\\n\\x0B\\f\\r]*\\z");

  public static final Regex BLOCKQUOTE_PATTERN =
      new Regex("\\A>[ \\t\\n\\x0B\\f\\r]?(.*)");

  public static final Regex INDENTED_CODE_PATTERN =
      new Regex("\\A((?:[ \\t\\n\\x0B\\f\\r]{4})+)([ \\t\\n\\x0B\\f\\r]*)(.*)");

  public static final Regex FENCED_CODE_PATTERN =
      new Regex("\\A([" +
          "\\p{Z}\\t\\n\\x0B\\f\\r" +
          "\\x{85}" +
          "\\x{180E}" +
          "]*)(`{3,}|~{3,})[" +
          "\\p{Z}\\t\\n\\x0B\\f\\r" +
          "\\x{85}" +
          "\\x{180E}" +
          "]*([^`" +
          "\\p{Z}\\t\\n\\x0B\\f\\r" +
          "\\x{85}" +
          "\\x{180E}" +
          "]*)[" +
          "\\p{Z}\\t\\n\\x0B\\f\\r" +
          "\\x{85}" +
          "\\x{180E}" +
          "]*\\z");

  public static final Regex VOID_HTML_TAG_PATTERN =
      new Regex("^<(?:area|br|hr|img|wbr).*?>");

  public static final Regex HTML_BLOCK_PAIRED_PATTERN =
      new Regex("\\A<([-A-Za-z0-9_]+?)(?:[ \\t\\n\\x0B\\f\\r].*)?>.*</\\1>");

  public static final Regex HTML_SELF_CLOSING_PATTERN =
      new Regex("\\A<([-A-Za-z0-9_]+?)(?:[ \\t\\n\\x0B\\f\\r].*)?/>.*");

  public static final Regex HTML_OPEN_TAG_PATTERN =
      new Regex("\\A<([-A-Za-z0-9_]+?)(?:[ \\t\\n\\x0B\\f\\r].*)?>");

  public static final Regex HTML_CLOSE_TAG_PATTERN =
      new Regex("\\A</([-A-Za-z0-9_]+?)>");

  public static final Regex LINK_REFERENCE_DEFINITION_PATTERN =
      new Regex("^"
          + "\\["
          + "([^^].*?)"
          + "]:[ \\t\\n\\x0B\\f\\r]+(?:<([^ \\t\\n\\x0B\\f\\r]+)>|([^ \\t\\n\\x0B\\f\\r]+))(?:"
          + "[ \\t\\n\\x0B\\f\\r]+(?:" + "\"(.*)\"" + "|'(.*)'" + "|\\((.*)\\)))?"
          + "[ \\t\\n\\x0B\\f\\r]*$");

  public static final Regex BULLET_LIST_ITEM_PATTERN =
      new Regex("^([-*+])[ \\t\\n\\x0B\\f\\r]([ \\t\\n\\x0B\\f\\r]*)(.*)");

  public static final Regex ORDERED_LIST_ITEM_PATTERN =
      new Regex("^([0-9]{1,9}[.)])[ \\t\\n\\x0B\\f\\r]([ \\t\\n\\x0B\\f\\r]*)(.*)");

  public static final Regex TABLE_DELIMITER_ROW_PATTERN =
      new Regex("^\\|(?:[^|]+\\|)+[ \\t\\n\\x0B\\f\\r]*$");

  public static final Regex WIKI_LINK_PATTERN =
      new Regex("\\[\\[.*?]]");

  public static final Regex TABLE_ROW_PATTERN =
      new Regex("\\A([ \\t\\n\\x0B\\f\\r]*).*[ \\t\\n\\x0B\\f\\r]\\|[ \\t\\n\\x0B\\f\\r]");

  public static final Regex UNESCAPED_PIPE_PATTERN =
      new Regex("(?<!\\\\)\\|");

  public static final Regex SETEXT_UNDERLINE_PATTERN =
      new Regex("^(=|-)+[ \\t\\n\\x0B\\f\\r]*$");

  public static final Regex BLOCK_ATTRIBUTES_LINE_PATTERN =
      new Regex("^\\{:([ \\t\\n\\x0B\\f\\r]*"
          + "[^}]+" + ")"
          + "\\}[ \\t\\n\\x0B\\f\\r]*$");

  public static final Regex TABLE_ALIGNMENT_PATTERN = new Regex("^:?-+:?$");

  public static final Regex DIGITS_PATTERN = new Regex("\\A[0-9]+");

  public static ArrayList splitTableCells(String line) {
    Iterable<String> split = UNESCAPED_PIPE_PATTERN.split(line, 0);
    ArrayList<Object> out = new ArrayList<Object>(CollectionSizes.sizeOrDefault(split, 10));
    for (String it : split) {
      out.add(StringExtensions.replace(StringUtils.trim(it).toString(), "\\|", "|"));
    }
    return out;
  }

  public static final void flushParagraphLines(ArrayList lines, ArrayList out) {
    if (!lines.isEmpty()) out.add(CollectionUtils2.joinToString(lines, "\n", null, null, null, 62));
    lines.clear();
  }

  /** Parses the collected lines of the current list item and stores them with its looseness. */
  public static final void addListItemEntry(ArrayList list, CursorRef cursorRef) {
    Pair previous = (Pair) CollectionUtils2.lastOrNull(list);
    boolean loose = previous != null && (Boolean) previous.getSecond()
        || ((TextAccumulator) cursorRef.value).complete;
    ArrayDeque content = parseBlocks(((TextAccumulator) cursorRef.value).messages, BlockContext.LIST);
    Boolean looseValue = loose;
    list.add(new Pair(content, looseValue));
  }

  public static BlockLine parseBlockLine(String line, BlockContext context) {
    String text;
    String trailingAttribute;
    String text1;
    MatchResult match;
    if (StringUtils.contains(line, '\t')) {
      StringBuilder out = new StringBuilder();
      for (int indent2 = 0; indent2 < line.length(); indent2++) {
        char ch = line.charAt(indent2);
        if (ch == '\t') {
          // expand the tab up to the next multiple of four columns
          while (true) {
            out.append(' ');
            if (out.length() % 4 == 0) break;
          }
        } else {
          out.append(ch);
        }
      }
      text = out.toString();
    } else {
      text = line;
    }
    boolean multiLine2 = context == BlockContext.POST;
    String normalized = StringUtils.trimLeading(text, ' ', '\t');
    int indent3 = text.length() - normalized.length();
    boolean possibleList2 = indent3 < 4;
    MatchResult match2 = BLOCK_ATTRIBUTES_TRAILING_PATTERN.find(text, 0);
    if (match2 == null) {
      trailingAttribute = null;
      text1 = text;
    } else {
      List destruct = match2.getGroupValues();
      String attributeGroup = (String) destruct.get(1);
      String name2 = StringUtils.trim(StringUtils.trimTrailing(StringUtils.removePrefix(attributeGroup, "{:"), '}')).toString();
      String text2 = StringUtils.trimEnd(text.substring(0, match2.getRange().getFirst())).toString();
      Pair queryParam2 = new Pair(name2, text2);
      trailingAttribute = (String) queryParam2.getFirst();
      text1 = (String) queryParam2.getSecond();
    }
    String normalized2 = text1;
    if (normalized.length() == 0) return new BlankLine(text, indent3);
    if (possibleList2 && multiLine2 && HTML_COMMENT_BLOCK_PATTERN.matches(normalized)) {
      return new HtmlCommentLine(indent3, text, true);
    }
    if (possibleList2 && multiLine2 && StringExtensions.startsWith(normalized, false, "<!--")) {
      return new HtmlCommentLine(indent3, text, false);
    }
    if (possibleList2 && HR_DASH_PATTERN.matches(normalized)) {
      return new ThematicBreakLine(indent3, text, true);
    }
    if (possibleList2 && (HR_ASTERISK_PATTERN.matches(normalized) || HR_UNDERSCORE_PATTERN.matches(normalized))) {
      return new ThematicBreakLine(indent3, text, false);
    }
    if (ATX_HEADING_PATTERN.matches(normalized2)) {
      MatchResult match3 = ATX_HEADING_PATTERN.find(normalized2, 0);
      List destruct2 = match3.getGroupValues();
      String items = (String) destruct2.get(1);
      String items2 = (String) destruct2.get(2);
      return new HeadingLine(items.length(), text, StringUtils.trim(items2).toString(), trailingAttribute);
    }
    if (possibleList2 && StringExtensions.startsWith(normalized, false, ">")) {
      MatchResult match4 = BLOCKQUOTE_PATTERN.find(normalized, 0);
      List destruct3 = match4.getGroupValues();
      String quoted = (String) destruct3.get(1);
      return new BlockquoteLine(text, indent3, quoted);
    }
    boolean possibleList3 = indent3 < 4;
    MatchResult match5 = INDENTED_CODE_PATTERN.find(text, 0);
    if (match5 != null) {
      List destruct4 = match5.getGroupValues();
      String items3 = (String) destruct4.get(1);
      String text3 = (String) destruct4.get(2);
      String rest = (String) destruct4.get(3);
      int indent4 = text3.length();
      int indent5 = items3.length();
      int levels = indent4 + indent5;
      int levels2 = items3.length();
      String content = Strings.concat(text3, rest);
      return new IndentedCodeLine(text, levels, content, levels2 / 4);
    }
    MatchResult match6 = FENCED_CODE_PATTERN.find(text, 0);
    if (match6 != null) {
      List destruct5 = match6.getGroupValues();
      String leading = (String) destruct5.get(1);
      String fence = (String) destruct5.get(2);
      int indent6 = leading.length();
      return new FenceLine(text, indent6, fence);
    }
    if (multiLine2) {
      if (VOID_HTML_TAG_PATTERN.containsMatchIn(text)
          || HTML_BLOCK_PAIRED_PATTERN.containsMatchIn(text)
          || HTML_SELF_CLOSING_PATTERN.containsMatchIn(text)) {
        return new NamedIndex(text, 0);
      }
      MatchResult match7 = HTML_OPEN_TAG_PATTERN.find(text, 0);
      if (match7 != null) {
        List destruct6 = match7.getGroupValues();
        String name3 = (String) destruct6.get(1);
        return new NamedSource(text, name3);
      }
      if (possibleList3) {
        MatchResult match8 = HTML_CLOSE_TAG_PATTERN.find(normalized, 0);
        if (match8 != null) {
          List destruct7 = match8.getGroupValues();
          String name4 = (String) destruct7.get(1);
          return new TaggedValue(text, indent3, name4);
        }
      }
    }
    if (possibleList3) {
      MatchResult match9 = LINK_REFERENCE_DEFINITION_PATTERN.find(normalized, 0);
      if (match9 != null) {
        String name;
        MatchGroupCollection destruct8 = match9.getGroups();
        MatchGroup group1 = destruct8.get(2);
        String href = group1 != null ? group1.getValue() : (String) match9.getGroupValues().get(3);
        MatchGroup group2 = destruct8.get(4);
        if (group2 == null) {
          MatchGroup group3 = destruct8.get(5);
          if (group3 == null) {
            MatchGroup group4 = destruct8.get(6);
            String name5;
            if (group4 == null) {
              name5 = null;
            } else {
              name5 = group4.getValue();
            }
            name = name5;
            if (name == null) {
              name = "";
            }
          } else {
            name = group3.getValue();
          }
        } else {
          name = group2.getValue();
        }
        return new LabeledEntry3(text, indent3, (String) match9.getGroupValues().get(1), href, name);
      }
    }
    if (possibleList3) {
      match = BULLET_LIST_ITEM_PATTERN.find(normalized, 0);
      if (match == null) {
        match = ORDERED_LIST_ITEM_PATTERN.find(normalized, 0);
      }
      if (match != null) {
        int indent;
        List destruct9 = match.getGroupValues();
        String content2 = (String) destruct9.get(1);
        String text4 = (String) destruct9.get(2);
        String itemText = (String) destruct9.get(3);
        if (StringUtils2.lastChar(content2) != '.') {
          if (StringUtils2.lastChar(content2) != ')') {
            indent = content2.length() + text4.length() + indent3 + 1;
            return new ResourceKey(indent3, indent, text, content2, StringFormatter.format(text4, itemText));
          }
        }
        indent = indent3 + content2.length() + (text4.length() <= 3 ? text4.length() + 1 : 1);
        return new ResourceKey(indent3, indent, text, content2, StringFormatter.format(text4, itemText));
      }
    }
    if (TABLE_DELIMITER_ROW_PATTERN.containsMatchIn(normalized)) {
      String trimmedLine = StringUtils.trimSurrounding(StringUtils.trim(normalized).toString(), '|');
      return new ItemListError(indent3, text, splitTableCells(trimmedLine));
    }
    String suppressedLine = WIKI_LINK_PATTERN.replace(text, "");
    if (TABLE_ROW_PATTERN.containsMatchIn(suppressedLine)) {
      return new ItemListError(indent3, text, splitTableCells(text));
    }
    if (SETEXT_UNDERLINE_PATTERN.containsMatchIn(text)) {
      return new CodedFailure(text, !StringExtensions.startsWith(text, false, "=") ? 2 : 1);
    }
    if (possibleList3 && BLOCK_ATTRIBUTES_LINE_PATTERN.containsMatchIn(normalized)) {
      MatchResult match10 = BLOCK_ATTRIBUTES_LINE_PATTERN.find(normalized, 0);
      List destruct10 = match10.getGroupValues();
      String attributes = (String) destruct10.get(1);
      return new NamedItem(text, indent3, attributes);
    }
    return new LabeledEntry(text, indent3, normalized);
  }

  /** Tracks the open code span delimiter across a line; returns the delimiter still open after it. */
  public static String scanCodeSpanDelimiter(String text, String delimiter) {
    boolean escaped = false;
    int pos = 0;
    while (pos < text.length()) {
      int posAfter;
      char ch = text.charAt(pos);
      if (ch == '\\') {
        posAfter = pos + 1;
      } else if (ch == '`') {
        posAfter = pos;
        while (posAfter < text.length() && text.charAt(posAfter) == '`') {
          posAfter++;
        }
      } else {
        posAfter = pos;
        while (posAfter < text.length() && text.charAt(posAfter) != '`'
            && text.charAt(posAfter) != '\\') {
          posAfter++;
        }
      }

      if (escaped) {
        escaped = false;
      } else if (delimiter == null) {
        if (ch == '`') {
          delimiter = text.substring(pos, posAfter);
        } else if (ch == '\\') {
          escaped = true;
        }
      } else if (ch == '`') {
        String span = text.substring(pos, posAfter);
        if (span.equals(delimiter)) {
          delimiter = null;
        }
      }
      pos = posAfter;
    }
    return delimiter;
  }

  public static ArrayDeque parseBlocks(List list, BlockContext context) {
    List allLines = CollectionUtils2.plus(
        CollectionUtils2.plus(ListFactory.singletonList(""), list),
        ListFactory.singletonList(""));
    List listList = new ArrayList();
    int index = 0;
    while (index < allLines.size()) {
      int index2 = index + 1;
      BlockLine next = parseBlockLine((String) allLines.get(index), context);
      listList.add(next);
      // fenced code and unfinished comments take every line up to their closing line verbatim
      Regex closure;
      if ((next instanceof FenceLine) && next.indent == 0) {
        String fence = ((FenceLine) next).fence;
        String quote = Pattern.quote(fence);
        closure = new Regex(Strings.concat("\\A([" +
            "\\p{Z}\\t\\n\\x0B\\f\\r" +
            "\\x{85}" +
            "\\x{180E}" +
            "]*)(?:", quote, ")[" +
            "\\p{Z}\\t\\n\\x0B\\f\\r" +
            "\\x{85}" +
            "\\x{180E}" +
            "]*([^`" +
            "\\p{Z}\\t\\n\\x0B\\f\\r" +
            "\\x{85}" +
            "\\x{180E}" +
            "]*)[" +
            "\\p{Z}\\t\\n\\x0B\\f\\r" +
            "\\x{85}" +
            "\\x{180E}" +
            "]*\\z"));
      } else if (!(next instanceof HtmlCommentLine)
          || ((HtmlCommentLine) next).complete) {
        index = index2;
        continue;
      } else {
        closure = new Regex("-->");
      }
      for (index = index2; index < allLines.size() && !closure.containsMatchIn((CharSequence) allLines.get(index)); index++) {
        String text = (String) allLines.get(index);
        String normalized = StringUtils.trimLeading(text, ' ', '\t');
        int indent = text.length() - normalized.length();
        listList.add(normalized.length() == 0 ? (BlockLine) new BlankLine(text, indent) : (BlockLine) new LabeledEntry(text, indent, normalized));
      }
      if (index < allLines.size()) {
        List list2 = listList;
        int index3 = index + 1;
        list2.add(parseBlockLine((String) allLines.get(index), context));
        index = index3;
      }
    }
    // drop trailing blank lines
    List trimmedLines = EmptyItemList.INSTANCE;
    if (!listList.isEmpty()) {
      ListIterator lineIterator = listList.listIterator(listList.size());
      while (true) {
        if (!lineIterator.hasPrevious()) {
          break;
        }
        if (!(((BlockLine) lineIterator.previous()) instanceof BlankLine)) {
          trimmedLines = CollectionUtils2.take(listList, lineIterator.nextIndex() + 1);
          break;
        }
      }
    }
    ArrayDeque deque = new ArrayDeque(trimmedLines);
    List listList2 = new ArrayList();
    while (!deque.isEmpty()) {
      BlockLine current = (BlockLine) deque.first();
      Object second = CollectionUtils2.elementAtOrNull(1, deque);
      LabeledEntry labeledEntry = second instanceof LabeledEntry ? (LabeledEntry) second : null;
      // a blank line, a paragraph line and an underline form a setext heading
      if (labeledEntry != null) {
        BlockLine setextLine = (BlockLine) CollectionUtils2.elementAtOrNull(2, deque);
        if (deque.first() instanceof BlankLine) {
          DefinitionMarker definition = null;
          if (setextLine instanceof CodedFailure) {
            definition = new DefinitionMarker(((CodedFailure) setextLine).code, labeledEntry.label);
          } else if (setextLine instanceof ThematicBreakLine && ((ThematicBreakLine) setextLine).dashed) {
            definition = new DefinitionMarker(2, labeledEntry.label);
          }
          if (definition != null) {
            for (int i = 0; i < 3; i++) {
              deque.removeFirst();
            }
            listList2.add(definition);
            continue;
          }
        }
      }
      if (current instanceof HeadingLine) {
        deque.removeFirst();
        int level = ((HeadingLine) current).level;
        String str = ((HeadingLine) current).title;
        String attributes = ((HeadingLine) current).attributes;
        DefinitionMarker definitionMarker = new DefinitionMarker(level, str);
        listList2.add(definitionMarker);
        if (attributes != null) listList2.add(new StringValueHolder(attributes));
      } else if (current instanceof ThematicBreakLine) {
        deque.removeFirst();
        listList2.add(ThematicBreakNode.instance);
      } else if (current instanceof BlockquoteLine) {
        List list3 = new ArrayList();
        while (!deque.isEmpty()) {
          BlockLine quoteLine = (BlockLine) deque.first();
          if (!(quoteLine instanceof BlockquoteLine)) {
            if (!(quoteLine instanceof LabeledEntry)) {
              if (!(quoteLine instanceof ItemListError)) {
                break;
              }
            }
          }
          list3.add(deque.removeFirst());
        }
        ArrayList quotedLines = new ArrayList(CollectionSizes.sizeOrDefault(list3, 10));
        for (Object o : list3) {
          BlockLine quoteLine = (BlockLine) o;
          String quotedText;
          if (quoteLine instanceof BlockquoteLine) {
            quotedText = ((BlockquoteLine) quoteLine).content;
          } else {
            if (quoteLine instanceof LabeledEntry) {
              quotedText = ((LabeledEntry) quoteLine).label;
            } else {
              quotedText = quoteLine.text;
            }
          }
          quotedLines.add(quotedText);
        }
        ArrayDeque text2 = parseBlocks(quotedLines, BlockContext.QUOTE);
        listList2.add(new ItemList(text2));
      } else if (current instanceof ItemListError) {
        BlockNode filteredContent;
        List rowCells = ((ItemListError) current).items;
        BlockLine nextLine = (BlockLine) CollectionUtils2.elementAtOrNull(1, deque);
        if ((nextLine instanceof ItemListError)
            && ((ItemListError) nextLine).items.size() == rowCells.size()) {
          List list4 = new ArrayList();
          while (!deque.isEmpty()) {
            BlockLine rowLine = (BlockLine) deque.first();
            if (!(rowLine instanceof ItemListError)
                || ((ItemListError) rowLine).items.size() != rowCells.size()) {
              break;
            }
            list4.add(deque.removeFirst());
          }
          ArrayList list5 = new ArrayList(CollectionSizes.sizeOrDefault(list4, 10));
          for (Object row : list4) {
            list5.add(((ItemListError) row).items);
          }
          deque.addFirst(new BlankLine("", 0));
          // the second row is a header separator when every cell is an alignment marker
          boolean allAlignment = true;
          for (Object cell : (Iterable) list5.get(1)) {
            if (!TABLE_ALIGNMENT_PATTERN.matches((String) cell)) {
              allAlignment = false;
              break;
            }
          }
          if (allAlignment) {
            filteredContent = new ListPair2((List) list5.get(0), CollectionUtils2.drop(list5, 2));
          } else {
            filteredContent = new ListPair2(null, list5);
          }
        } else {
          List list6 = new ArrayList();
          while (!deque.isEmpty()) {
            BlockLine rowLine = (BlockLine) deque.first();
            if (!(rowLine instanceof LabeledEntry)) {
              if (!(rowLine instanceof ItemListError)) {
                break;
              }
            }
            list6.add(deque.removeFirst());
          }
          ArrayList rowTexts = new ArrayList(CollectionSizes.sizeOrDefault(list6, 10));
          for (Object row : list6) {
            rowTexts.add(((BlockLine) row).text);
          }
          filteredContent = new TextBlockNode(rowTexts);
        }
        listList2.add(filteredContent);
      } else if (current instanceof LabeledEntry) {
        List markdownPending = new ArrayList();
        String currentTicks = null;
        while (!deque.isEmpty()) {
          BlockLine first = (BlockLine) deque.first();
          // lines inside an open code span belong to the paragraph whatever they look like
          if (currentTicks == null) {
            if (!(first instanceof LabeledEntry)) {
              if (!(first instanceof ItemListError)) {
                break;
              }
            }
          }
          currentTicks = scanCodeSpanDelimiter(first.text, currentTicks);
          markdownPending.add(first.text);
          deque.removeFirst();
        }
        listList2.add(context == BlockContext.LIST
            ? new ItemList2(markdownPending)
            : new TextBlockNode(markdownPending));
      } else if (current instanceof CodedFailure) {
        if (((CodedFailure) current).code == 2) {
          deque.set(0, new LabeledEntry(current.text, -1, ""));
        } else {
          deque.set(0, new LabeledEntry(current.text, -1, ((BlockLine) deque.get(0)).text));
        }
      } else if (current instanceof ResourceKey) {
        ResourceKey listItemStart = (ResourceKey) deque.removeFirst();
        ArrayList items = new ArrayList();
        CursorRef itemCursor = new CursorRef();
        itemCursor.value = new TextAccumulator(listItemStart);
        boolean forceBlankLine = false;
        ResourceKey listMarkerStart = listItemStart;
        String listMarker;
        while (true) {
          listMarker = listMarkerStart.key;
          BlockLine found = (BlockLine) deque.firstOrNull();
          TextAccumulator itemData = (TextAccumulator) itemCursor.value;
          String pendingText = itemData.text;
          int itemIndent = itemData.version;
          if (pendingText == null) {
            ResourceKey nestedStart;
            if (!forceBlankLine) {
              if (found == null || found instanceof ThematicBreakLine || found instanceof HeadingLine) {
                break;
              }
              if (found instanceof BlankLine) {
                deque.removeFirst();
                ((TextAccumulator) itemCursor.value).messages.add("");
                forceBlankLine = true;
                continue;
              }
              if (!(found instanceof ResourceKey) || (nestedStart = (ResourceKey) found).indent >= itemIndent) {
                deque.removeFirst();
                TextAccumulator listItemData = (TextAccumulator) itemCursor.value;
                listItemData.append(stripIndent(listItemData.version, found.text), found, false);
                continue;
              }
              // a less indented item starts the next item only if it uses the same marker
              if (StringUtils2.lastChar(nestedStart.key) != StringUtils2.lastChar(listMarker)) {
                break;
              }
              addListItemEntry(items, itemCursor);
              deque.removeFirst();
              itemCursor.value = new TextAccumulator(nestedStart);
              listMarkerStart = nestedStart;
            } else {
              if (found instanceof BlankLine) {
                deque.removeFirst();
                ((TextAccumulator) itemCursor.value).messages.add("");
                continue;
              }
              if (found instanceof ThematicBreakLine) {
                break;
              }
              boolean isListItem = found instanceof ResourceKey;
              if (isListItem && (nestedStart = (ResourceKey) found).indent < itemIndent) {
                if (StringUtils2.lastChar(nestedStart.key) != StringUtils2.lastChar(listMarker)) {
                  break;
                }
                ((TextAccumulator) itemCursor.value).complete = true;
                addListItemEntry(items, itemCursor);
                deque.removeFirst();
                itemCursor.value = new TextAccumulator(nestedStart);
                listMarkerStart = nestedStart;
              } else {
                if (found instanceof IndentedCodeLine && found.indent >= itemIndent) {
                  deque.removeFirst();
                  TextAccumulator listItemData = (TextAccumulator) itemCursor.value;
                  listItemData.append(stripIndent(listItemData.version, found.text), found, true);
                  continue;
                }
                if (!isListItem) {
                  if (found != null && found.indent >= itemIndent) {
                    deque.removeFirst();
                    TextAccumulator listItemData = (TextAccumulator) itemCursor.value;
                    listItemData.append(StringUtils2.dropFirstChars(listItemData.version, found.text), found, true);
                    continue;
                  }
                  break;
                }
                deque.removeFirst();
                TextAccumulator listItemData = (TextAccumulator) itemCursor.value;
                listItemData.append(stripIndent(listItemData.version, ((ResourceKey) found).text), found, false);
              }
            }
            forceBlankLine = false;
            continue;
          }
          if (found == null) {
            break;
          }
          deque.removeFirst();
          TextAccumulator listItemData = (TextAccumulator) itemCursor.value;
          listItemData.append(stripIndent(listItemData.version, found.text), found, forceBlankLine);
        }
        addListItemEntry(items, itemCursor);
        boolean loose = (Boolean) ((Pair) CollectionUtils2.last(items)).getSecond();
        MatchResult match = DIGITS_PATTERN.find(listItemStart.key, 0);
        Integer startNum;
        if (match != null) {
          String digits = match.getValue();
          if (digits.equals("1")) {
            digits = null;
          }
          if (digits != null) {
            String trimmed = StringUtils.trimLeading(digits, '0');
            if (trimmed.length() == 0) {
              trimmed = "0";
            }
            startNum = Integer.parseInt(trimmed);
          } else {
            startNum = null;
          }
        } else {
          startNum = null;
        }
        boolean ordered = StringUtils2.lastChar(listMarker) == '.' || StringUtils2.lastChar(listMarker) == ')';
        ArrayList itemContents = new ArrayList(CollectionSizes.sizeOrDefault(items, 10));
        for (Object item : items) {
          itemContents.add((List) ((Pair) item).getFirst());
        }
        listList2.add(new ListNode(ordered, startNum, itemContents, loose));
        deque.addFirst(new BlankLine("", 0));
      } else if (current instanceof IndentedCodeLine) {
        List list7 = new ArrayList();
        while (!deque.isEmpty()) {
          BlockLine codeLine = (BlockLine) deque.first();
          if (!(codeLine instanceof IndentedCodeLine)) {
            if (!(codeLine instanceof BlankLine)) {
              break;
            }
          }
          list7.add(deque.removeFirst());
        }
        List trimmedCode = EmptyItemList.INSTANCE;
        if (!list7.isEmpty()) {
          ListIterator codeIterator = list7.listIterator(list7.size());
          while (true) {
            if (!codeIterator.hasPrevious()) {
              break;
            }
            if (!(((BlockLine) codeIterator.previous()) instanceof BlankLine)) {
              trimmedCode = CollectionUtils2.take(list7, codeIterator.nextIndex() + 1);
              break;
            }
          }
        }
        ArrayList codeTexts = new ArrayList(CollectionSizes.sizeOrDefault(trimmedCode, 10));
        for (Object o : trimmedCode) {
          BlockLine codeLine = (BlockLine) o;
          String str4 = codeLine instanceof IndentedCodeLine ? StringFormatter.format(StringExtensions.repeat(((IndentedCodeLine) codeLine).levels - 1, "    "), ((IndentedCodeLine) codeLine).content) : "";
          codeTexts.add(str4);
        }
        listList2.add(new ItemListResult(codeTexts));
        deque.addFirst(new BlankLine("", 0));
      } else if (current instanceof FenceLine) {
        deque.removeFirst();
        List forceModeItems = new ArrayList();
        while (!deque.isEmpty()) {
          BlockLine pulled = (BlockLine) deque.first();
          if (!(pulled instanceof FenceLine)
              || !Objects2.equalsNullSafe(((FenceLine) pulled).fence, ((FenceLine) current).fence)) {
            forceModeItems.add(deque.removeFirst());
          } else
            break;
        }
        if (!deque.isEmpty()) deque.removeFirst();
        ArrayList fencedTexts = new ArrayList(CollectionSizes.sizeOrDefault(forceModeItems, 10));
        for (Object o : forceModeItems) {
          fencedTexts.add(((BlockLine) o).text);
        }
        listList2.add(new ItemListResult(fencedTexts));
      } else if (current instanceof NamedSource) {
        String[] firstLine = new String[1];
        NamedSource openTag = (NamedSource) deque.removeFirst();
        ArrayDeque stack = new ArrayDeque(ListFactory.singletonList(openTag.name));
        firstLine[0] = openTag.text;
        ArrayList rawBuffer = ListFactory.arrayListOf(firstLine);
        ArrayList paragraphLines = new ArrayList();
        // collect lines until every opened tag is closed again
        while (true) {
          if (stack.isEmpty() || deque.isEmpty())
            break;
          BlockLine htmlLine = (BlockLine) deque.removeFirst();
          if ((htmlLine instanceof TaggedValue)
              && Objects2.equalsNullSafe(((TaggedValue) htmlLine).label, stack.last())) {
            flushParagraphLines(paragraphLines, rawBuffer);
            rawBuffer.add(htmlLine.text);
            stack.removeLast();
          } else if (htmlLine instanceof NamedSource) {
            flushParagraphLines(paragraphLines, rawBuffer);
            rawBuffer.add(htmlLine.text);
            stack.addLast(((NamedSource) htmlLine).name);
          } else {
            paragraphLines.add(htmlLine.text);
          }
        }
        flushParagraphLines(paragraphLines, rawBuffer);
        listList2.add(new NodeList(rawBuffer));
      } else if (current instanceof NamedIndex) {
        deque.removeFirst();
        List items2 = ListFactory.singletonList(current.text);
        listList2.add(new NodeList(items2));
      } else if (current instanceof HtmlCommentLine) {
        if (((HtmlCommentLine) current).complete) {
          deque.removeFirst();
        } else {
          while (!deque.isEmpty() && !StringUtils.contains(((BlockLine) deque.first()).text,
              "-->", false)) {
            deque.removeFirst();
          }
          if (!deque.isEmpty()) deque.removeFirst();
        }

        listList2.add(CommentNode.instance);
      } else if (current instanceof LabeledEntry3) {
        deque.removeFirst();
        listList2.add(new StringTriple(((LabeledEntry3) current).label,
            ((LabeledEntry3) current).hint, ((LabeledEntry3) current).value));
      } else if (current instanceof NamedItem) {
        deque.removeFirst();
        listList2.add(new StringValueHolder(((NamedItem) current).title));
      } else if (current instanceof BlankLine) {
        deque.removeFirst();
      } else if (current instanceof TaggedValue) {
        deque.set(0, new LabeledEntry("", -1, ((BlockLine) deque.get(0)).text));
      } else {
        Assertions.throwUnsupported();
        return null;
      }
    }
    // an attribute block is dropped together with the block it follows being kept
    ArrayDeque result = new ArrayDeque();
    int i = listList2.size() - 1;
    while (i >= 0) {
      if ((listList2.get(i) instanceof StringValueHolder) && i > 0) {
        result.addFirst(listList2.get(i - 1));
        i -= 2;
      } else {
        result.addFirst(listList2.get(i));
        i--;
      }
    }
    return result;
  }

  /** Removes up to {@code count} leading whitespace characters. */
  public static String stripIndent(int count, String text) {
    int i = 0;
    for (i = 0; i < count && i < text.length() && StringUtils.contains(" \t\n\u000b\f\r", text.charAt(i)); i++) {
    }
    return text.substring(i);
  }
}
