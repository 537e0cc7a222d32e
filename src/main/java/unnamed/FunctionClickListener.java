package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** A click that runs a function (kind 19: the subscription editor's test button). */
public final class FunctionClickListener implements View.OnClickListener {
    public final Function0 function;
    public final byte kind;

    public FunctionClickListener(Function0 function, byte kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        this.function.invoke();
    }
}
