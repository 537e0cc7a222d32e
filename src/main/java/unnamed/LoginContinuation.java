/*
 * Keeps the suspended state of LoginActivity.login, including the instance URL and the retry flag,
 * across suspension. Resuming stores the result, sets the label's sign bit, and calls login again
 * with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.fenbevex.tusky.LoginActivity;

public final class LoginContinuation extends ContinuationImpl {
   public final LoginActivity activity;
   public Object result;
   public boolean isRetry;
   public int label;
   public String instanceUrl;

   public LoginContinuation(LoginActivity activity, Continuation completion) {
      super(completion);
      this.activity = activity;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      int mode = LoginActivity.DEFAULT_MODE;
      // The null and false arguments do not carry the call's state; the fields saved on this
      // object do.
      return this.activity.login(null, null, null, false, this);
   }
}
