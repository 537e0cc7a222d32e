/*
 * Looks up three hidden list-view methods once, at class load, and opens them to reflection. It
 * publishes them together with a flag saying whether every lookup succeeded. Callers must check
 * reflectionReady before invoking any of the methods.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

public abstract class ListViewReflection {
    public static final Method positionSelectorMethod;
    public static final Method setNextSelectedPositionIntMethod;
    public static final Method setSelectedPositionIntMethod;
    public static final boolean reflectionReady;

    static {
        boolean success;
        Method positionSelector;
        Method setSelectedPositionInt;
        Method setNextSelectedPositionInt;
        try {
            // The parameter types must match the hidden signature exactly (int, View, boolean,
            // float, float), or getDeclaredMethod throws NoSuchMethodException.
            positionSelector = AbsListView.class.getDeclaredMethod("positionSelector", new Class[]{Integer.TYPE, View.class, Boolean.TYPE, Float.TYPE, Float.TYPE});
            positionSelector.setAccessible(true);
            setSelectedPositionInt = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", new Class[]{Integer.TYPE});
            setSelectedPositionInt.setAccessible(true);
            setNextSelectedPositionInt = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", new Class[]{Integer.TYPE});
            setNextSelectedPositionInt.setAccessible(true);
            success = true;
        } catch (NoSuchMethodException e) {
            // If any lookup fails, all three methods are set to null and the flag to false, so
            // callers never see a partial set.
            positionSelector = null;
            setSelectedPositionInt = null;
            setNextSelectedPositionInt = null;
            success = false;
        }
        positionSelectorMethod = positionSelector;
        setSelectedPositionIntMethod = setSelectedPositionInt;
        setNextSelectedPositionIntMethod = setNextSelectedPositionInt;
        reflectionReady = success;
    }
}
