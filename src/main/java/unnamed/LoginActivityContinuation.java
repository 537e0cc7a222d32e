package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.fenbevex.tusky.LoginActivity;

/**
 * Resume state for continueLogin, holding spilled locals and the label between suspensions.
 */
public final class LoginActivityContinuation extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public boolean Z$0;
    public Object result;
    public int label;
    public final LoginActivity this$0;

    public LoginActivityContinuation(LoginActivity loginActivity, Continuation completion) {
        super(completion);
        this.this$0 = loginActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption, so continueLogin reuses this object.
        this.label |= Integer.MIN_VALUE;
        int state = LoginActivity.staticState;
        return this.this$0.continueLogin(null, null, false, this);
    }
}
