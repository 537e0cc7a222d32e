/*
 * The static block looks up the reflection handles once, and getOpticalInsets reuses them on every
 * call; lookup failures and failed calls give an empty Rect.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** reads a drawable's optical insets by reflection below API 29 */
public abstract class ReflectInsets {
	public static Method opticalInsetsMethod;
	public static Field leftField;
	public static Field topField;
	public static Field rightField;
	public static Field bottomField;
	public static boolean available;

	static {
		boolean success;
		Method opticalInsetsMethod2 = null;
		Class<?> insetsClass;
		Field leftField2 = null;
		Field topField2 = null;
		Field rightField2 = null;
		Field bottomField2 = null;
		try {
			insetsClass = Class.forName("android.graphics.Insets");
			opticalInsetsMethod2 = Drawable.class.getMethod("getOpticalInsets");
			leftField2 = insetsClass.getField("left");
			topField2 = insetsClass.getField("top");
			rightField2 = insetsClass.getField("right");
			bottomField2 = insetsClass.getField("bottom");
			success = true;
		} catch (ClassNotFoundException e) {
			success = false;
		} catch (NoSuchFieldException e) {
			success = false;
		} catch (NoSuchMethodException e) {
			success = false;
		}
		// The five handles are kept together or not at all: one missing class, method or field
		// leaves every handle null and available false.
		if (success) {
			opticalInsetsMethod = opticalInsetsMethod2;
			leftField = leftField2;
			topField = topField2;
			rightField = rightField2;
			bottomField = bottomField2;
			available = true;
		} else {
			opticalInsetsMethod = null;
			leftField = null;
			topField = null;
			rightField = null;
			bottomField = null;
			available = false;
		}
	}

	public static Rect getOpticalInsets(Drawable drawable) {
		// From API 29 on, and whenever lookup failed, the result is an empty Rect with all four
		// sides 0.
		if (Build.VERSION.SDK_INT >= 29 || !available) {
			return new Rect();
		}
		try {
			Object insetsObject = opticalInsetsMethod.invoke(drawable);
			// A null Insets object, or an access or invocation failure, also falls through to an
			// empty Rect.
			if (insetsObject != null) {
				return new Rect(leftField.getInt(insetsObject), topField.getInt(insetsObject), rightField.getInt(insetsObject), bottomField.getInt(insetsObject));
			}
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e2) {
		}
		return new Rect();
	}
}
