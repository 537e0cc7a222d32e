package unnamed;

import android.widget.Toast;

import androidx.recyclerview.widget.AsyncListDiffer;

import com.fenbevex.tusky.components.scheduled.ScheduledTootActivity;

import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ScheduledTootCallback implements SuspendFunction2 {
	public final byte kind;

	public final ScheduledTootActivity activity;

	public ScheduledTootCallback(ScheduledTootActivity scheduledTootActivity, byte b) {
		this.kind = b;
		this.activity = scheduledTootActivity;
	}

	@Override
	public final Object invoke(Object param1, Continuation param2) {
		byte kind_ = kind;
		Unit unit = Unit.INSTANCE;
		ScheduledTootActivity activity_ = activity;
		// Kind 0 reports a reschedule failure. Other kinds take a status whose delete failed: its
		// row is bound again (its id has left the adapter's ids, so its buttons come back on) and
		// the delete-error toast shows.
		switch (kind_) {
			case 0:
				Unit unused = (Unit) param1;
				Toast.makeText(activity_, R.string.discovery_reschedule_error, Toast.LENGTH_LONG).show();
				return unit;
			default:
				ScheduledStatus status = (ScheduledStatus) param1;
				int stable = ScheduledTootActivity.$stable;
				ScheduledTootAdapter scheduledtootadapter = (ScheduledTootAdapter) activity_.adapter$delegate.getValue();

				scheduledtootadapter.getClass();
				status.getClass();
				// The list is searched only when the id was still tracked, so a repeated call for
				// the same status rebinds nothing.
				if (scheduledtootadapter.ids.remove(status.getId())) {
					List list = ((AsyncListDiffer) scheduledtootadapter.state).getCurrentList();
					list.getClass();
					int index;
					Iterator iterator = list.iterator();

					index = 0;

					// Finds the first item whose id matches, or -1 when there is none, in which
					// case no row is bound again.
					while (true) {
						if (iterator.hasNext()) {

							Object listItem = iterator.next();
							if (DrawerUtils.equalsNullSafe(((ScheduledStatus) listItem).getId(), status.getId())) {

								break;
							}
							++index;
						} else {
							index = -1;
							break;
						}

					}

					if (index >= 0) {
						scheduledtootadapter.notifyItemChanged(index);
					}
				}

				Toast.makeText(activity_, R.string.error_delete_scheduled_status, Toast.LENGTH_LONG).show();
				return unit;
		}
	}
}
