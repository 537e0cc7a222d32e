/*
 * View saved state that carries, beside its parent's state, a map from string keys to Bundles.
 * Both constructors create the map. writeToParcel writes the entry count, then all keys as a
 * string array, then all Bundles as a typed array, and the Parcel constructor must read them back
 * in that same order.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState
{
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new ParcelableCreator((byte) 5);
    public final SimpleArrayMap states;

    public ExtendableSavedState(Parcel parcel, ClassLoader loader)
    {
        super(parcel, loader);
        // The count comes first so both arrays can be sized before they are filled; keys[i] is
        // paired with bundles[i].
        int n = parcel.readInt();
        String[] keys = new String[n];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[n];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new SimpleArrayMap(n);

        for (int i = 0; i < n; ++i)
        {
            this.states.put(keys[i], bundles[i]);
        }
    }

    @Override
    public final String toString()
    {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this))
            + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
        SimpleArrayMap map = this.states;
        int n = map.size();
        parcel.writeInt(n);
        String[] keys = new String[n];
        Bundle[] bundles = new Bundle[n];

        for (int j = 0; j < n; ++j)
        {
            keys[j] = (String) map.keyAt(j);
            bundles[j] = (Bundle) map.valueAt(j);
        }

        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }

    public ExtendableSavedState(Parcelable parcelable)
    {
        super(parcelable);
        // Starts with an empty map when wrapping a fresh superstate.
        this.states = new SimpleArrayMap(0);
    }
}
