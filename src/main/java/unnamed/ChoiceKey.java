/*
 * Builds a list key from a prefix, a list of choices, the selected choice and a label function.
 * Only the labels, not the raw choices, end up in the key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChoiceKey implements KeyedList {
   public final String prefix;
   public final List choices;
   public final Object selected;
   public final Function1 labelFunction;
   public final Function1 valueFunction;

   public ChoiceKey(String prefix, List choices, Object selected, Function1 labelFunction, Function1 valueFunction) {
      this.prefix = prefix;
      this.choices = choices;
      this.selected = selected;
      this.labelFunction = labelFunction;
      this.valueFunction = valueFunction;
   }

   @Override
   public final List getKey() {
      String prefix = this.prefix.toString();
      Iterable choices = this.choices;
      // The list is presized through CollectionUtils2.capacityFor with 10 as the fallback.
      ArrayList labels = new ArrayList<>(CollectionUtils2.capacityFor(choices, 10));

      for (Object item : choices) {
         Function1 labelFunction = this.labelFunction;
         labels.add(labelFunction.invoke(item).toString());
      }
      Function1 labelFunction = this.labelFunction;

      // The result is ["choice", prefix, labels, selected label]. For example, choices 1 and 2
      // labelled "One" and "Two" with 2 selected give [choice, prefix, [One, Two], Two].
      // labelFunction must return non-null for every choice and for selected, since each result
      // gets toString.
      return AppUtils.listOf("choice", prefix, labels, labelFunction.invoke(this.selected).toString());
   }
}
