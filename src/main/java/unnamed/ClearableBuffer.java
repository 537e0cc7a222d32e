/*
 * ViewModel owning a ColorStateListCache buffer, with one shared ViewModelFactory4 kept
 * statically. When the buffer's size is zero or less, clear() resets the size to 0; otherwise it
 * null-checks the first value and passes control to ClearHandler.handle().
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public class ClearableBuffer extends ViewModel {

    public static final ViewModelFactory4 sharedEntry;
    public final ColorStateListCache buffer;

    static {
        sharedEntry = new ViewModelFactory4();
    }

    public ClearableBuffer() {
        super();
        this.buffer = new ColorStateListCache();
    }

    @Override
    public final void clear() {
        ColorStateListCache buffer = this.buffer;
        int size = buffer.size;
        if (size <= 0) {
            Object[] values = buffer.values;
            for (int i = 0; i < size; i++) {
                values[i] = null;
            }

            buffer.size = 0;
            return;
        }

        buffer.valueAt(0).getClass();
        ClearHandler.handle();
    }
}
