/*
 * Gathers a run of lines into one entry: it starts from a ResourceKey's level, label and text, and
 * each append adds a message and folds a line's text into the accumulated text.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.text.Regex;

public final class TextAccumulator {
   public final int version;
   public final ArrayList messages;
   public String text;
   public boolean complete;

   public TextAccumulator(ResourceKey key) {
      super();
      this.version = key.level;
      this.messages = CollectionUtils.newArrayListCopy(new String[]{key.label});
      Regex pattern = MarkdownBlockParser.NEWLINE_PATTERN;
      this.text = MarkdownBlockParser.scanCodeSpanDelimiter(key.text, null);
   }

   public final void append(String message, BlockLine error, boolean complete) {
      this.messages.add(message);
      Regex pattern = MarkdownBlockParser.NEWLINE_PATTERN;
      // The previous text goes in as the second argument, so each call builds on what came before;
      // the first one, in the constructor, passes null.
      this.text = MarkdownBlockParser.scanCodeSpanDelimiter(error.text, this.text);
      this.complete = complete;
   }
}
