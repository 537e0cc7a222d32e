package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public abstract class NodeTreeUtils {
   public static final xw5 parserOptions;
   public static final kb3 renderOptions;

   static {
      // Built once at class load and shared by every caller. The same extension list feeds both
      // parser and renderer.
      List extensions = o13.m(new ls7());
      xw5 parserBuilder = new xw5();
      parserBuilder.l(extensions);
      parserBuilder.k(kf2.n);
      v90 first = v90.b;
      ArrayList inlineParsers = (ArrayList) parserBuilder.b;
      // Appended to the builder's list in this order.
      inlineParsers.add(first);
      inlineParsers.add(v90.c_2);
      inlineParsers.add(v90.d);
      inlineParsers.add(v90.f);
      parserOptions = new xw5(parserBuilder);
      kb3 rendererBuilder = kb3.a();

      rendererBuilder.b(extensions);
      rendererBuilder.a = " ";
      rendererBuilder.c = true;
      ByteValue rendererFactory = new ByteValue((byte) 0);
      rendererBuilder.f.add(rendererFactory);
      renderOptions = new kb3(rendererBuilder);
   }

   /**
    * Flags pass down the tree. literal turns on below if3 nodes and preservetext below yt3 nodes.
    * nocode only enables the text rewrite.
    */
   public static void mergeAdjacentText(zg5 root, boolean nocode, boolean literal, boolean preservetext) {
      /*
         Replaces image nodes by a text node of their content inside flagged subtrees,
         then merges adjacent text nodes and, when requested, rewrites text that lies
         outside of flagged subtrees.
      */
      zg5 node = root.b;
      while (node != null) {
         // The next sibling is read first so the walk can continue when the current node is
         // detached below.
         zg5 node1 = node.e;
         if (node instanceof ee6 && (literal || preservetext)) {
            ((ee6) node).e(new ty7(((ee6) node).g));
            node.i();
         } else {
            boolean preservetext2 = false;
            boolean literal2 = literal || node instanceof if3;
            if (preservetext || node instanceof yt3) {
               preservetext2 = true;
            }

            mergeAdjacentText(node, nocode, literal2, preservetext2);
         }

         node = node1;
      }

      // This second pass runs after recursion, so text produced from images is merged as well.
      node = root.b;
      while (node != null) {
         zg5 node2 = node.e;
         // Runs collapse pairwise while staying on the same node, so "a", "b", "c" become "abc".
         if (node instanceof ty7 && node2 instanceof ty7) {
            String s = ((ty7) node).g;
            ((ty7) node).g = StringFormatter.concat(s, ((ty7) node2).g);
            node2.i();
            // Stay on the same node: its next sibling changed after the unlink.
            continue;
         }
         // The rewrite runs only once a text run is fully merged, and never inside literal
         // subtrees.
         if (nocode && !literal && node instanceof ty7) {
            wi6 pattern = TextTransforms.pattern;
            String text = ((ty7) node).g;
            text.getClass();
            ((ty7) node).g = TextTransforms.applySmartPunctuation(text);
         }

         node = node2;
      }
   }

   /**
    * The last occurrence wins. "Foo" followed by "foo" keeps only the later node, under "foo".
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
            // Locale.ROOT keeps keys independent of the device language, such as Turkish dotted
            // and dotless i.
            Locale locale = Locale.ROOT;
            String lower = key.toLowerCase(locale);
            lower.getClass();
            // Removing before putting moves a replaced key to the end of the map's insertion
            // order.
            map.remove(lower);
            String lowerKey = key.toLowerCase(locale);
            lowerKey.getClass();
            map.put(lowerKey, node);
         }
         else if(node instanceof ItemList) {
            NodeTreeUtils.putLowercaseKeys(map, ((ItemList)node).items);
         }
         else if(node instanceof ListNode) {
            for(Object child: ((ListNode)node).children) {
               // Every child must be a List, otherwise a ClassCastException is thrown.
               NodeTreeUtils.putLowercaseKeys(map, (List)child);
            }
         }
      }
   }
}
