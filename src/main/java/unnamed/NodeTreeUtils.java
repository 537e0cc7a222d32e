/*
 * Holds one shared markdown parser and HTML renderer, plus helpers for parsed trees. The static
 * block configures both with the same extension list; the parser also gets custom delimiter
 * processors, and the renderer sanitises URLs and renders soft breaks as spaces. mergeAdjacentText
 * rewrites a parsed tree recursively. putLowercaseKeys flattens nested lists of triples into a map
 * keyed by lower-cased names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.text.Regex;

import org.commonmark.node.Code;
import org.commonmark.node.Image;
import org.commonmark.node.Link;
import org.commonmark.node.Node;
import org.commonmark.node.Text;
import org.commonmark.parser.Parser;
import org.commonmark.parser.delimiter.DelimiterProcessor;
import org.commonmark.renderer.html.HtmlRenderer;

public abstract class NodeTreeUtils {
   /**
    * Built once in the static block and shared by every caller.
    */
   public static final Parser parserOptions;
   public static final HtmlRenderer renderOptions;

   static {
      List extensions = ListOfHelpers.m(new MarkdownExtension());
      Parser.Builder parserBuilder = Parser.builder();
      parserBuilder.extensions(extensions);
      // The set passed here fixes which block types the parser recognises.
      parserBuilder.enabledBlockTypes(EmptySetHolder.n);
      MarkdownDelimiters first = MarkdownDelimiters.b;
      ArrayList inlineParsers = new ArrayList();
      inlineParsers.add(first);
      inlineParsers.add(MarkdownDelimiters.c_2);
      inlineParsers.add(MarkdownDelimiters.d);
      inlineParsers.add(MarkdownDelimiters.f);
      // Processors are registered in list order.
      for (Object processor : inlineParsers) {
         parserBuilder.customDelimiterProcessor((DelimiterProcessor) processor);
      }
      parserOptions = parserBuilder.build();
      HtmlRenderer.Builder rendererBuilder = HtmlRenderer.builder();

      rendererBuilder.extensions(extensions);
      // A soft line break is rendered as a single space rather than a newline.
      rendererBuilder.softbreak(" ");
      rendererBuilder.sanitizeUrls(true);
      MarkdownNodeRendererFactory rendererFactory = new MarkdownNodeRendererFactory((byte) 0);
      rendererBuilder.nodeRendererFactory(rendererFactory);
      renderOptions = rendererBuilder.build();
   }

   /**
    * Flags pass down the tree. literal turns on below Link nodes and preservetext below Heading nodes.
    * nocode only enables the text rewrite.
    */
   public static void mergeAdjacentText(Node root, boolean nocode, boolean literal, boolean preservetext) {
      /*
         Replaces image nodes by a text node of their content inside flagged subtrees,
         then merges adjacent text nodes and, when requested, rewrites text that lies
         outside of flagged subtrees.
      */
      Node node = root.getFirstChild();
      // The next sibling is saved before the body runs, because unlink clears a node's links.
      while (node != null) {
         Node node1 = node.getNext();
         // Inside a link or heading subtree, an image is replaced by its destination URL as plain
         // text.
         if (node instanceof Image && (literal || preservetext)) {
            node.insertBefore(new Text(((Image) node).getDestination()));
            node.unlink();
         } else {
            boolean preservetext2 = false;
            boolean literal2 = literal || node instanceof Link;
            // Both flags are inherited, so once a subtree is flagged, everything beneath it stays
            // flagged.
            if (preservetext || node instanceof org.commonmark.node.Heading) {
               preservetext2 = true;
            }

            mergeAdjacentText(node, nocode, literal2, preservetext2);
         }

         node = node1;
      }

      // This second pass runs after all children are done, so text nodes produced by image
      // replacement can merge with their neighbours.
      node = root.getFirstChild();
      while (node != null) {
         Node node2 = node.getNext();
         // For example, sibling texts "a" and "b" become one text "ab"; since the loop stays on
         // that node, a third text sibling is merged in too.
         if (node instanceof Text && node2 instanceof Text) {
            String s = ((Text) node).getLiteral();
            ((Text) node).setLiteral(StringFormatter.concat(s, ((Text) node2).getLiteral()));
            node2.unlink();
            // Stay on the same node: its next sibling changed after the unlink.
            continue;
         }
         // The punctuation rewrite runs only when nocode is set and the node is not under a link;
         // preservetext does not stop it.
         if (nocode && !literal && node instanceof Text) {
            Regex pattern = unnamed.HtmlRenderer.openSingleQuotePattern;
            String text = ((Text) node).getLiteral();
            text.getClass();
            ((Text) node).setLiteral(unnamed.HtmlRenderer.applySmartPunctuation(text));
         }

         node = node2;
      }
   }

   /**
    * Removing before putting moves a repeated key to the end of the LinkedHashMap's order. For
    * example, with "foo" already first, a later "FOO" leaves one entry under "foo", now last and
    * holding the later triple.
    */
   public static final void putLowercaseKeys(LinkedHashMap map, List nodes) {
      /*
         Walks the given nodes, including nested item lists and list children, and stores
         each `StringTriple` under its lower-cased key, replacing any earlier entry.
      */
      Iterator iterator = nodes.iterator();
      while(iterator.hasNext()) {
         Object node = iterator.next();
         if(node instanceof StringTriple) {
            String key = ((StringTriple)node).first;
            Locale locale = Locale.ROOT;
            String lower = key.toLowerCase(locale);
            lower.getClass();
            map.remove(lower);
            String lowerKey = key.toLowerCase(locale);
            lowerKey.getClass();
            map.put(lowerKey, node);
         }
         else if(node instanceof ItemList) {
            // Nested item lists are walked in place, so their triples keep document order.
            NodeTreeUtils.putLowercaseKeys(map, ((ItemList)node).items);
         }
         else if(node instanceof ListNode) {
            // Each child of a ListNode is itself a list and is walked in turn.
            for(Object child: ((ListNode)node).items) {
               NodeTreeUtils.putLowercaseKeys(map, (List)child);
            }
         }
      }
   }
}
