/*
 * Three states of a suspending call's outcome: suspended, not yet decided, or resumed.
 */
package unnamed;

public enum CoroutineState {
   COROUTINE_SUSPENDED,
   UNDECIDED,
   RESUMED;
}
