package unnamed;

import android.content.DialogInterface;

/**
 * The status menu's delete confirmation (ActionClickListener5's kind 15, moved out of that merged
 * listener): runs the fragment's task for the status.
 */
public final class StatusDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;

    public StatusDeleteConfirmListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        {
            BaseFragment fragment = (BaseFragment) obj2;
            String action = (String) obj;
            CoroutineLauncher.launch(LifecycleScopes.lifecycleScope(fragment), null, null, new FragmentTask((byte) 5, null, action, fragment), 3);
            return;
        }
    }
}
