package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.fenbevex.tusky.SplashActivity;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.preference.EmojiPreference;
import kotlinx.coroutines.CompletableDeferred;

/**
 * One listener serves several dialogs, chosen by kind. target must have the type that kind casts
 * to.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object target;

    public DialogClickHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                IntHolder holder = (IntHolder) target;
                // The chosen index is stored, and the positive button is enabled only once
                // something is picked.
                holder.value = which;
                ChoiceDialog choiceDialog = (ChoiceDialog) dialog;
                choiceDialog.alertController.positiveButton.setEnabled(true);
                return;
            case 1:
                ComposeRepository repository = (ComposeRepository) target;
                // Input is disabled before the job is completed and the screen closes.
                repository.busy = true;
                ((ComposeInput) repository.input).setInputEnabled(false);
                CompletableDeferred mediaUploader = (CompletableDeferred) repository.job;
                if (mediaUploader != null) {
                    mediaUploader.complete(null);
                }
                ((ComposeHost) repository.host).finish();
                ((ComposeActivity) repository.activity).finishWithoutTransition();
                return;
            case 2:
                EmojiPickerFragment fragment = (EmojiPickerFragment) target;
                fragment.initialized = true;
                // Item 0 maps to index -1, which gives null, so no category. Item 3 maps to
                // emojis[2].
                fragment.category = (String) CollectionUtils.getOrNull(which - 1, fragment.emojis);
                fragment.updateAdapters();
                fragment.getBinding().pager.setCurrentItem(0);
                dialog.dismiss();
                return;
            case 3:
                Context context = ((EmojiPreference) target).context;
                Intent intent = new Intent(context, (Class<?>) SplashActivity.class);
                // 335544320 is FLAG_CANCEL_CURRENT | FLAG_IMMUTABLE.
                PendingIntent activity = PendingIntent.getActivity(context, 129395, intent, 335544320);
                // 1 is AlarmManager.RTC. The alarm fires on wall-clock time 100 ms from now.
                Object systemService = context.getSystemService("alarm");
                // Schedule a relaunch, then kill the process so the change takes effect.
                ((AlarmManager) systemService).set(1, System.currentTimeMillis() + 100, activity);
                System.exit(0);
                // Never reached; the throw ends this case without a return.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            case 4:
                ((GroupEditDialogFragment) target).resetState();
                return;
            case 5:
                StatusAudienceBinder binder = (StatusAudienceBinder) target;
                CoroutineLauncher.launch(binder.scope, null, null, new MultiStateSuspendLambda((byte) 5, null, binder), 3);
                return;
            case 6:
                ActionSink actionSink = (ActionSink) target;
                ActionSinkCompanion companion = ActionSink.Companion;
                NotificationsViewModel2 viewModel = actionSink.getViewModel();
                Account account = viewModel.account;
                // Nothing is loaded while no account is set.
                if (account != null) {
                    CoroutineLauncher.launch(AvatarLoader.getViewModelScope(viewModel), null, null, new AccountLoadAction((byte) 15, null, viewModel, account), 3);
                }
                return;
            case 7:
                ((FieldUpdater) target).accept(null);
                return;
            case 8:
                ((Runnable) target).run();
                return;
            // Every other kind resets a ResettableFragment.
            default:
                ((ResettableFragment) target).resetState();
                return;
        }
    }
}
