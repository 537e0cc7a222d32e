/*
 * A dismiss listener that releases whatever its target held for the dismissed dialog, chosen by a
 * kind byte. Kinds 0, 1 and 3 clear dialog references on a fragment or activity, and kinds 1 and 3
 * also reset the view model's selection or dialog state. Kind 2 calls a provider and kind 4
 * detaches a recycler holder. Kind 5 cancels a job directly, and any other kind cancels the job
 * held in a shared reference, if one is set.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.TabPreferenceActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;

import java.util.ArrayList;
import kotlinx.coroutines.Job;

public final class DismissAction implements DialogInterface.OnDismissListener {

  public final byte kind;
  public final Object target;

  /**
   * Each case casts target without a check, so the object passed in must match the type that the
   * chosen kind expects.
   */
  public DismissAction(Object obj, byte d) {
    this.kind = d;
    this.target = obj;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    switch (this.kind) {
      case 0:
        ((AccountSettingsFragment) this.target).progressDialog = null;
        return;
      case 1: {
        AdminEmojisActivity activity = (AdminEmojisActivity) this.target;
        activity.pendingDialog = null;
        activity.selectionBinding = null;
        activity.getViewModel().select(null);
        return;
      }
      case 2:
        ((Provider2) this.target).get();
        return;
      case 3: {
        AdminTrendsActivity activity = (AdminTrendsActivity) this.target;
        activity.dialog = null;
        activity.dialogTarget = null;
        activity.getViewModel().dialogState.setValue(null);
        return;
      }
      case 4: {
        // The holder is marked detached before its job is cancelled. Scroll listeners and the
        // adapter are then removed, so the list drops its references to them.
        RecyclerHolder holder = (RecyclerHolder) this.target;
        RecyclerView recyclerView = holder.recyclerView;
        holder.detached = true;
        Job job = holder.job;
        if (job != null) {
          job.cancel(null);
        }
        recyclerView.clearOnScrollListeners();
        recyclerView.setAdapter(null);
        return;
      }
      case 5: {
        Job job = (Job) this.target;
        int companionIndex = TabPreferenceActivity.companionMarker;
        job.cancel(null);
        return;
      }
      default: {
        Ref.ObjectRef client = (Ref.ObjectRef) this.target;
        int companionIndex = TabPreferenceActivity.companionMarker;
        // The reference may still be empty if no job was ever stored, which is why it is checked
        // before cancelling.
        Job task = (Job) client.element;
        if (task != null) {
          task.cancel(null);
        }
      }
    }
  }
}
