package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.util.SparseIntArray;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;

import java.util.ArrayList;

public abstract class SpanLayoutHelper {
    public Object holder;
    public Object owner;

    public SpanLayoutHelper(int count) {
        this.owner = new ArrayList<>();
        for (int index = 0; index < count; index++) {
            ((ArrayList) this.owner).add(new SlotEntry());
        }
    }

    public static float computeFraction(int value, int start, int range) {
        return CompatUtils2.clampFloat(((float) (value - start)) / ((float) range), 0.0f, 1.0f);
    }

    public void unregisterReceiver() {
        BroadcastListener receiver = (BroadcastListener) this.holder;
        if (receiver != null) {
            try {
                ((ReceiverOwner) this.owner).context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // the receiver was not registered
            }
            this.holder = null;
        }
    }

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        SimpleArrayMap wrappers;
        if (!(menuItem instanceof SupportMenuItem)) {
            return menuItem;
        }
        SupportMenuItem compatItem = (SupportMenuItem) menuItem;
        SimpleArrayMap existing = (SimpleArrayMap) this.owner;
        if (existing == null) {
            wrappers = new SimpleArrayMap(0);
            this.owner = wrappers;
        } else {
            wrappers = existing;
        }
        MenuItem wrapped = (MenuItem) wrappers.get(compatItem);
        if (wrapped == null) {
            MenuItemWrapperICS wrapper = new MenuItemWrapperICS((Context) this.holder, compatItem);
            ((SimpleArrayMap) this.owner).put(compatItem, wrapper);
            return wrapper;
        }
        return wrapped;
    }

    public abstract IntentFilter createIntentFilter();

    public abstract void onAttach();

    public int countRows(int position, int spanCount) {
        int spanSize = getSpanSize(position);
        int extraRow = 0;
        int filled = 0;
        int rows = 0;
        for (int index = 0; index < position; index++) {
            int itemSpan = getSpanSize(index);
            filled += itemSpan;
            if (filled == spanCount) {
                rows++;
                filled = 0;
            } else if (filled > spanCount) {
                rows++;
                filled = itemSpan;
            }
        }
        int total = filled + spanSize;
        if (total > spanCount) {
            extraRow = 1;
        }
        return rows + extraRow;
    }

    public int getRowOffset(int position, int spanCount) {
        int spanSize = getSpanSize(position);
        if (spanSize == spanCount) {
            return 0;
        }
        int filled = 0;
        for (int index = 0; index < position; index++) {
            int itemSpan = getSpanSize(index);
            filled += itemSpan;
            if (filled == spanCount) {
                filled = 0;
            } else if (filled > spanCount) {
                filled = itemSpan;
            }
        }
        int total = filled + spanSize;
        return total <= spanCount ? filled : 0;
    }

    public int getSpanSize(int position) {
        return 1;
    }

    public abstract void onBind();

    public void onConfigure(SetupParams params) {
    }

    public abstract void onPause();

    public void onStart() {
    }

    public abstract void onStop();

    public void onUnbind() {
    }

    public void registerReceiver() {
        unregisterReceiver();
        IntentFilter intentFilter = createIntentFilter();
        if (intentFilter.countActions() != 0) {
            BroadcastListener receiver = (BroadcastListener) this.holder;
            if (receiver == null) {
                receiver = new BroadcastListener(this, (byte) 0);
                this.holder = receiver;
            }
            ((ReceiverOwner) this.owner).context.registerReceiver(receiver, intentFilter);
        }
    }

    public void clearSpanCache() {
        ((SparseIntArray) this.holder).clear();
    }

    public SpanLayoutHelper(Context context) {
        this.holder = context;
    }

    public SpanLayoutHelper() {
        this.holder = new SparseIntArray();
        this.owner = new SparseIntArray();
    }

    public SpanLayoutHelper(ReceiverOwner receiverOwner) {
        this.owner = receiverOwner;
    }
}
