/*
 * Four-argument lambda whose kind byte picks one of four transformations: pairing an entry page
 * state with a built fetch result, filtering certificate entries by severity and domain query,
 * bundling a group state with two sets, or mapping ids to renamed list entries. invoke casts the
 * first three arguments into a new instance that carries the fourth argument as its continuation.
 * execute then runs the kind's case on those fields. Each case first passes its result argument to
 * throwIfFailure, and invoke always passes unit.
 */
package unnamed;

import kotlin.jvm.functions.Function4;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.Triple;

public final class DeferredOperation extends ArityFunctionBase implements Function4<Object, Object, Object, Object, Object> {
   public Object first;
   public Object second;
   public Object third;
   public final byte kind;

   /**
    * Builds the instance whose invoke is called; its base gets a null continuation and its fields
    * stay unset, since only kind is read.
    */
   public DeferredOperation(byte kind) {
      super(4, null);
      this.kind = kind;
   }

   // Copies the arguments into a fresh instance and runs it.
   public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
      UnitObject unit = UnitObject.instance;
      switch (this.kind){
         case 0: {
            // Arity 4 and the continuation go to the base class; the casts throw
            // ClassCastException when an argument has another type.
            DeferredOperation operation = new DeferredOperation(4, (Continuation)arg4, (byte)0);
            operation.first = (EntryPageState)arg1;
            operation.second = (FilterInput)arg2;
            operation.third = (FederationState)arg3;
            return operation.execute(unit);
         }
         case 1: {
            DeferredOperation operation = new DeferredOperation(4, (Continuation)arg4, (byte)1);
            operation.first = (FlowSource)arg1;
            operation.second = (String)arg2;
            operation.third = (Severity)arg3;
            return operation.execute(unit);
         }
         case 2: {
            DeferredOperation operation = new DeferredOperation(4, (Continuation)arg4, (byte)2);
            operation.first = (GroupViewState)arg1;
            operation.second = (Set)arg2;
            operation.third = (Set)arg3;
            return operation.execute(unit);
         }
         default: {
            DeferredOperation operation = new DeferredOperation(4, (Continuation)arg4, (byte)3);
            operation.first = (List)arg1;
            operation.second = (List)arg2;
            operation.third = (Map)arg3;
            return operation.execute(unit);
         }
      }
   }

   public final Object execute(Object result) {
      byte kind = this.kind;
      FetchResult fetchResult = null;
      switch (kind){
         case 0: {
            EntryPageState filter = (EntryPageState)this.first;
            FilterInput input = (FilterInput)this.second;
            FederationState federation = (FederationState)this.third;
            CommonUtils3.throwIfFailure(result);
            // A null filter, or one with no entries and no cursor id, leaves fetchResult null, and
            // buildResult is still called with it.
            if (filter != null) {
               Long cursorId = filter.cursor.id;
               if (!filter.entries.isEmpty() || cursorId != null) {
                  ArrayList entries = filter.entryList();
                  long offset;
                  // The cursor id is the offset when set, and with entries but no cursor the
                  // offset is 0; for example cursor id 40 gives FetchResult(40, entries).
                  if (cursorId != null) {
                     offset = cursorId;
                  } else {
                     offset = 0L;
                  }

                  fetchResult = new FetchResult(offset, entries);
               }
            }

            Object built = ResultBuilder.buildResult(fetchResult, input, federation);
            // The filter is returned unchanged in the pair, even when it is null.
            return new Pair(filter, built);
         }
         case 1: {
            FlowSource source = (FlowSource)this.first;
            String query = (String)this.second;
            Severity severity = (Severity)this.third;
            CommonUtils3.throwIfFailure(result);
            Iterable items = source.items;
            ArrayList filtered = new ArrayList();

            // Keeps entries of the given severity whose domain contains the trimmed query.
            for (Object item : items){
               CertificateEntry entry = (CertificateEntry)item;
               // A null severity keeps entries of every severity; otherwise only entries with that
               // exact severity go on.
               if (severity != null && entry.severity != severity) {
                  continue;
               }

               String domain = entry.domain;
               // These getClass calls throw NullPointerException for a null domain or query on any
               // entry that passed the severity check.
               domain.getClass();
               query.getClass();
               // A blank query keeps every entry that passed the severity check.
               if (!StringUtils2.isBlank(query)) {
                  String trimmed = StringUtils2.trim(query).toString();
                  // An entry is kept when either the raw domain or its formatted form contains the
                  // trimmed query; both checks pass true as the third argument.
                  if (!StringUtils2.contains(domain, trimmed, true)
                     && !StringUtils2.contains(DomainFormatter.format(domain), trimmed, true)) {
                     continue;
                  }
               }

               filtered.add(item);
            }

            return filtered;
         }
         case 2: {
            GroupViewState group = (GroupViewState)this.first;
            Set firstSet = (Set)this.second;
            Set secondSet = (Set)this.third;
            CommonUtils3.throwIfFailure(result);
            // Only bundles the three values into a Triple.
            return new Triple(group, firstSet, secondSet);
         }
         default: {
            Iterable ids = (List)this.first;
            Iterable items = (List)this.second;
            Map entries = (Map)this.third;
            CommonUtils3.throwIfFailure(result);
            ArrayList list = new ArrayList();

            // For each id in order, the do-while scans items for the first one with that id and
            // its enabled flag set; a scan that ends with no hit leaves match null.
            for (Number number : (Iterable<Number>) ids){
               long id = number.longValue();
               Iterator iterator = items.iterator();
               Object match;
               ListActionItem item;
               do {
                  if (!iterator.hasNext()) {
                     match = null;
                     break;
                  }
                  match = iterator.next();
                  item = (ListActionItem)match;
               } while (item.id != id || !item.enabled);

               ListActionItem found = (ListActionItem)match;
               ListEntry entry;
               ListEntry copy;
               // The long id is boxed to Long for the map lookup, so the map must be keyed by Long
               // values for any entry to be found.
               if (found != null && (entry = (ListEntry)entries.get(id)) != null) {
                  // The entry is copied with its name taken from the matched item.
                  copy = ListEntry.copy(entry, found.name, 0, null, false, null, false, 1007);
               } else {
                  copy = null;
               }

               // Ids with no enabled item or no map entry are dropped, so the result can be
               // shorter than ids, and a repeated id gives a repeated entry.
               if (copy != null) {
                  list.add(copy);
               }
            }

            return list;
         }
      }
   }

   /**
    * Used by invoke to build the working instance, with the arity and continuation handed to the
    * base class.
    */
   public DeferredOperation(int arity, Continuation continuation, byte kind) {
      super(arity, continuation);
      this.kind = kind;
   }
}
