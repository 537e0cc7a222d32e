/*
 * Coroutine lambda of three arguments that pairs a flow source with a key set. invoke builds a
 * fresh instance with the same kind, stores the two arguments on it and runs invokeSuspend at
 * once. invokeSuspend rethrows a failed result or returns Pair(source, keys), and both kinds do
 * the same here.
 */
package unnamed;

import kotlin.Pair;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import java.util.Set;

public final class CollectSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public FlowSource source;
   public Set keys;
   public final byte kind;


   /**
    * arity is passed on to SuspendLambda, and kind selects the switch branch.
    */
   public CollectSuspendLambda(int arity, Continuation completion, byte kind) {
      super(arity, completion);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      byte kind = this.kind;
      UnitObject unit = UnitObject.instance;
      FlowSource flowSource = (FlowSource)first;
      Set keySet = (Set)second;
      Continuation completion = (Continuation)third;
      switch(kind) {
      case 0: {
         // A fresh instance per call keeps each invocation's source and keys in its own fields.
         CollectSuspendLambda lambda = new CollectSuspendLambda(3, completion, (byte)0);
         lambda.source = flowSource;
         lambda.keys = keySet;
         return lambda.invokeSuspend(unit);
      }
      // Any kind other than 0 yields a kind-1 copy.
      default: {
         CollectSuspendLambda lambda = new CollectSuspendLambda(3, completion, (byte)1);
         lambda.source = flowSource;
         lambda.keys = keySet;
         return lambda.invokeSuspend(unit);
      }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.kind) {
      case 0: {
         FlowSource flowSource = this.source;
         Set keySet = this.keys;
         // A failure result passed in is thrown here, before any pair is built.
         ResultUtils.throwOnFailure(result);
         return new Pair(flowSource, keySet);
      }
      default: {
         FlowSource flowSource = this.source;
         Set keySet = this.keys;
         ResultUtils.throwOnFailure(result);
         return new Pair(flowSource, keySet);
      }
      }
   }
}
