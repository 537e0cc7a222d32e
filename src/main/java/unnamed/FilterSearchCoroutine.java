/*
 * Suspend lambda that narrows the items of a FlowSource to those that match a search string.
 * invoke creates a new instance with the source, the query and the same variant, then runs
 * invokeSuspend on it at once. invokeSuspend never suspends and returns a new ArrayList of matches
 * in source order. A blank query keeps every item. Otherwise the trimmed query is matched without
 * regard to case.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import java.util.ArrayList;

/**
 * One class for three list filters, chosen by variant. 0 filters DomainBlock2 items, 1 filters
 * IpBlock items, any other value filters DomainAllow items.
 */
public final class FilterSearchCoroutine extends ArityFunctionBase implements Function3<Object, Object, Object, Object> {
   public FlowSource source;
   public String query;
   public final byte variant;

   /**
    * Template instance: arity 3, no completion continuation, and source and query still unset
    * until invoke copies them into a per-call instance.
    */
   public FilterSearchCoroutine(byte variant) {
      super(3, (Continuation)null);
      this.variant = variant;
   }

   public FilterSearchCoroutine(int arity, Continuation callback, byte variant) {
      super(arity, callback);
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object state, Object text, Object continuation) {
      byte variant = this.variant;
      UnitObject unit = UnitObject.instance;
      FlowSource flowSource = (FlowSource)state;
      String search = (String)text;
      Continuation callback = (Continuation)continuation;
      FilterSearchCoroutine coroutine;
      switch (variant) {
         case 0:
            coroutine = new FilterSearchCoroutine(3, callback, (byte)0);
            coroutine.source = flowSource;
            coroutine.query = search;
            return coroutine.invokeSuspend(unit);
         case 1:
            coroutine = new FilterSearchCoroutine(3, callback, (byte)1);
            coroutine.source = flowSource;
            coroutine.query = search;
            return coroutine.invokeSuspend(unit);
         default:
            coroutine = new FilterSearchCoroutine(3, callback, (byte)2);
            coroutine.source = flowSource;
            coroutine.query = search;
            return coroutine.invokeSuspend(unit);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      FlowSource source = this.source;
      String search = this.query;
      // Throws at once if the resumed result is a failure, before any item is read.
      CommonUtils3.throwIfFailure(result);
      Iterable items = source.items;
      ArrayList list = new ArrayList<>();
      switch (this.variant) {
         case 0:
            for (Object item : items) {
               String domain = ((DomainBlock2)item).domain;
               // The getClass calls are per-item null checks on the domain and the query. With an
               // empty source they never run.
               domain.getClass();
               search.getClass();
               // A domain block matches when the trimmed query appears, ignoring case, in the raw
               // domain or in its DomainFormatter.format form; e.g. query " Ex " trims to "Ex" and
               // matches "example.org".
               if (!StringUtils2.isBlank(search)) {
                  String trimmed = StringUtils2.trim(search).toString();
                  if (!StringUtils2.contains(domain, trimmed, true)
                     && !StringUtils2.contains(DomainFormatter.format(domain), trimmed, true)) {
                     continue;
                  }
               }

               list.add(item);
            }

            return list;
         case 1:
            for (Object item : items) {
               IpBlock entry = (IpBlock)item;
               // An IP block matches on its ip text or, when present, its comment. A null comment
               // counts as no match. The query is trimmed again for each check.
               if (!StringUtils2.isBlank(search) && !StringUtils2.contains(entry.ip, StringUtils2.trim(search).toString(), true)) {
                  String comment = entry.comment;
                  if (comment == null || !StringUtils2.contains(comment, StringUtils2.trim(search).toString(), true)) {
                     continue;
                  }
               }

               list.add(item);
            }

            return list;
         default:
            for (Object item : items) {
               String domain = ((DomainAllow)item).domain;
               domain.getClass();
               search.getClass();
               // Same rule as the DomainBlock2 branch: raw or formatted domain, case ignored, and
               // a blank query keeps the item.
               if (!StringUtils2.isBlank(search)) {
                  String trimmed = StringUtils2.trim(search).toString();
                  if (!StringUtils2.contains(domain, trimmed, true)
                     && !StringUtils2.contains(DomainFormatter.format(domain), trimmed, true)) {
                     continue;
                  }
               }

               list.add(item);
            }

            return list;
      }
   }
}
