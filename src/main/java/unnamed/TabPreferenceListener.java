/*
 * One class serves three callbacks, and what primary and secondary hold depends on the callback it
 * is built for. As a change listener it expects a SettingsFragment and a SwitchPreferenceCompat.
 * As a click listener it expects a SettingsFragment and a Preference, and as an ExecutorTask an
 * Executor and a NoArgFunction. Any other pairing fails with ClassCastException when the callback
 * runs. The preference callbacks always return true, and the executor task returns Unit.
 */
package unnamed;

import android.content.Intent;

import androidx.concurrent.futures.DirectExecutor;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.preference.Preference;

import com.fenbevex.tusky.TabPreferenceActivity;
import androidx.preference.SwitchPreferenceCompat;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

public final class TabPreferenceListener implements PreferenceClickListener, PreferenceChangeListener, ExecutorTask 
{
    public final Object primary;
    public final Object secondary;

    public TabPreferenceListener(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be a Boolean. It is stored on the view model's account and saved only when
        // an account is loaded. The change event below is posted either way, keyed by the switch's
        // key, which must be non-null.
        Account act = ((SettingsFragment)this.primary).getViewModel().account;
        if (act != null) {
            act.preferenceValue = (Boolean) newValue;
           ((SettingsFragment)this.primary).getViewModel().saveAccount(act);
        }
        ActionBus bus = (ActionBus) ((SettingsFragment)this.primary).eventHubLiveData.getValue();
        PreferenceChangedEvent event = new PreferenceChangedEvent(Objects.requireNonNull(((SwitchPreferenceCompat) this.secondary).getKey()));
        EventHub.events.postPreferenceChangedEvent(event);
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((SettingsFragment)this.primary).launchIntent(new Intent(((Preference) this.secondary).n, TabPreferenceActivity.class));
        return true;
    }

    @Override
    public Object runOnExecutor(TaskCompleter completer) {
        // The same flag object goes to both the CancelHandler and the DispatchRunnable, which lets
        // the two share one cancellation state.
        AtomicBoolean cancelled = new AtomicBoolean(false);
        CancelHandler cancellationHandler = new CancelHandler(cancelled, (byte) 1);
        ResolvableFuture future = completer.fallback;
        if (future != null) {
            // DirectExecutor runs the listener on whichever thread completes the future; when
            // there is no fallback future, no listener is registered.
            future.addListener(cancellationHandler, DirectExecutor.INSTANCE);
        }
        ((Executor)this.primary).execute(new DispatchRunnable(cancelled, completer, (NoArgFunction)this.secondary, (byte) 23));
        return Unit.INSTANCE;
    }
}
