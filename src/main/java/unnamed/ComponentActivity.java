package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import androidx.core.view.KeyEventDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

/**
 * Activity base that routes key events through KeyEventDispatcher.
 */
public abstract class ComponentActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component {
   public final LifecycleRegistry n = new LifecycleRegistry(this);

   public void A() {
      this.finish();
   }

   @Override
   public final boolean superDispatchKeyEvent(KeyEvent event) {
      event.getClass();
      return super.dispatchKeyEvent(event);
   }

   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
      event.getClass();
      Window window = this.getWindow();
      View decorView = window.getDecorView();
      decorView.getClass();
      // Returns true when dispatchBeforeHierarchy or dispatchKeyEvent takes the event, otherwise
      // false. The default Activity dispatch is reached only through superDispatchKeyEvent.
      return !KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event) && !KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, event) ? false : true;
   }

   @Override
   public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
      event.getClass();
      Window window = this.getWindow();
      View decorView = window.getDecorView();
      decorView.getClass();
      // Shortcut events fall back to the default dispatch only when dispatchBeforeHierarchy does not
      // take them.
      return !KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event) ? super.dispatchKeyShortcutEvent(event) : true;
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      int unused = tl6.o;
      ReportFragment.injectIfNeededIn(this);
   }

   @Override
   public void onSaveInstanceState(Bundle bundle) {
      bundle.getClass();
      LifecycleRegistry registry = this.n;
      registry.c("setCurrentState");
      // The registry is moved to CREATED before the superclass saves state.
      registry.setCurrentState(Lifecycle.State.CREATED);
      super.onSaveInstanceState(bundle);
   }
}
