/*
 * Coroutine-style job that reacts to a boolean visibility value on the compose screen; the phase
 * byte picks the work. Phase 0 shows the status indicator when the value is true. Phase 1 shows or
 * hides the content-warning input with an animated transition, moves focus, and records the new
 * state on the holder. combine builds a fresh job through create and runs its body at once.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.emoji2.widget.EmojiEditText;
import androidx.transition.TransitionManager;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import kotlin.coroutines.Continuation;

public final class ContentWarningToggleJob extends ArityFunctionBase implements BinaryOperation {
  public final byte phase;
  public final ComposeActivity activity;
  public boolean visible;

  @Override
  public final Object combine(Object value, Object completion) {
    switch (phase) {
      case 0:
        ((ContentWarningToggleJob)this.create((Continuation)completion, (Boolean)value)).invokeSuspend(UnitObject.instance);
        return UnitObject.instance;
      default:
        ((ContentWarningToggleJob)this.create((Continuation)completion, (Boolean)value)).invokeSuspend(UnitObject.instance);
        return UnitObject.instance;
    }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    switch (phase) {
      case 0:
        CommonUtils3.throwIfFailure(result);
        if (visible) {
          int flags = ComposeActivity.$stable;
          // Visibility 0 is View.VISIBLE; a false value leaves the indicator as it is rather than
          // hiding it.
          activity.getBinding().statusIndicator.setVisibility(0);
        }

        return UnitObject.instance;
      default:
        CommonUtils3.throwIfFailure(result);
        ContentWarningHolder holder = activity.contentWarning;
        if (holder == null) {
          // An unset contentWarning holder ends the job with an exception, passing the field's
          // name.
          DrawerUtils.throwUninitialized("contentWarning");
          throw null;
        } else {
          ComposeBinding binding = (ComposeBinding)holder.binding;
          final View container = binding.warningInputContainer;
          final EmojiEditText input = binding.warningInput;
          final ViewParent parent = container.getParent();
          // The transition must start before the visibility changes below, because it records the
          // starting layout at this point and animates toward the new one.
          TransitionManager.beginDelayedTransition((ViewGroup)parent, null);
          View containerView = binding.warningInputContainer;
          if (visible) {
            containerView.setVisibility(View.VISIBLE);
            // The cursor goes to the end so typing resumes after any warning text already entered.
            input.setSelection(input.getText().length());
            input.requestFocus();
          } else {
            containerView.setVisibility(View.GONE);
            // The focus catcher takes focus so the hidden input does not keep it.
            binding.focusCatcher.requestFocus();
          }

          holder.setVisible(visible);
          return UnitObject.instance;
        }
    }
  }

  @Override
  public final Continuation create(Continuation completion, Object value) {
    switch (phase) {
      case 0:
        ContentWarningToggleJob first = new ContentWarningToggleJob(activity, completion, (byte) 0);
        // Unboxing the Boolean means a null value throws NullPointerException here.
        first.visible = (Boolean)value;
        return first;
      default:
        ContentWarningToggleJob second = new ContentWarningToggleJob(activity, completion, (byte) 1);
        second.visible = (Boolean)value;
        return second;
    }
  }

  public ContentWarningToggleJob(final ComposeActivity activity, Continuation completion, byte phase) {
    // Arity 2 matches the two arguments that combine receives.
    super(2, completion);
    this.phase = phase;
    this.activity = activity;
  }
}
