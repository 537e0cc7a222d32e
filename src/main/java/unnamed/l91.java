package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

/**
 * Activity base that routes key events through bi2 helpers.
 */
public abstract class l91 extends Activity implements ct3, uq3 {
   public final ft3 n = new ft3(this);

   public void A() {
      this.finish();
   }

   @Override
   public final boolean I(KeyEvent event) {
      event.getClass();
      return super.dispatchKeyEvent(event);
   }

   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
      event.getClass();
      Window window = this.getWindow();
      View decorView = window.getDecorView();
      decorView.getClass();
      // Returns true when bi2.r or bi2.s takes the event, otherwise false. The default Activity
      // dispatch is reached only through I.
      return !bi2.r(decorView, event) && !bi2.s(this, decorView, this, event) ? false : true;
   }

   @Override
   public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
      event.getClass();
      Window window = this.getWindow();
      View decorView = window.getDecorView();
      decorView.getClass();
      // Shortcut events fall back to the default dispatch only when bi2.r does not take them.
      return !bi2.r(decorView, event) ? super.dispatchKeyShortcutEvent(event) : true;
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      int unused = tl6.o;
      rl6.b(this);
   }

   @Override
   public void onSaveInstanceState(Bundle bundle) {
      bundle.getClass();
      ft3 registry = this.n;
      registry.c("setCurrentState");
      // The registry is moved to CREATED before the superclass saves state.
      registry.e(ss3.CREATED);
      super.onSaveInstanceState(bundle);
   }
}
