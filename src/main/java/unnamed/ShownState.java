/*
 * Immutable value holding an edit state, a form, a problems set and a busy set, with equality,
 * hashing and text over all four fields.
 */
package unnamed;

import java.util.Set;

public final class ShownState {
  public final Set busy;
  public final SubscriptionForm form;
  public final Set problems;
  public final SubscriptionEditState state;

  public ShownState(SubscriptionEditState listState, SubscriptionForm subscriptionForm, Set set, Set set2) {
    // getClass() makes a null state or form throw NullPointerException; the two sets are stored
    // without a check.
    listState.getClass();
    subscriptionForm.getClass();
    this.state = listState;
    this.form = subscriptionForm;
    this.problems = set;
    this.busy = set2;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ShownState)) {
      return false;
    }
    ShownState shownState = (ShownState) obj;
    // Fields are compared in order state, form, problems, busy, and the first mismatch returns
    // false.
    if (!jl3.c(this.state, shownState.state)) {
      return false;
    }
    if (!jl3.c(this.form, shownState.form)) {
      return false;
    }
    if (!jl3.c(this.problems, shownState.problems)) {
      return false;
    }
    if (!jl3.c(this.busy, shownState.busy)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int hashCode = this.state.hashCode();
    // Uses the 31-multiplier pattern: state times 31 plus form, times 31, combined with problems
    // by StringUtils.hashCombine, with busy's hash added last.
    return this.busy.hashCode() + StringUtils.hashCombine(this.problems, (this.form.hashCode() + (hashCode * 31)) * 31, 31);
  }

  @Override
  public final String toString() {
    return "Shown(state=" + this.state + ", form=" + this.form + ", problems=" + this.problems + ", busy=" + this.busy + ")";
  }
}
