/*
 * Builds AppCompat alert dialogs styled as Material dialogs. The constructor wraps the caller's
 * context in the Material dialog theme, reads the background insets and surface color from the
 * MaterialAlertDialog style, and prepares a shape drawable whose corners follow the platform
 * dialog corner radius where that exists. create() lets the base builder build the dialog, then
 * installs that drawable, inset by the stored rectangle, as the window background, and adds a
 * touch listener bound to the same insets. Most other methods forward to the base builder, and
 * many return this builder so calls chain.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.InsetDialogOnTouchListener;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import social.ree.chudsky.R;

public final class MaterialAlertDialogBuilder extends AlertDialog.Builder {

    /**
     * The cast holds because the base builder's setters return the builder they were called on.
     */
    public final MaterialAlertDialogBuilder setViewChained(View view) {
        return (MaterialAlertDialogBuilder) super.setView(view);
    }

    public final MaterialAlertDialogBuilder setTitleChained(CharSequence charSequence) {
        return (MaterialAlertDialogBuilder) super.setTitle(charSequence);
    }

    public final void setTitleResource(int i) {
        super.setTitle(i);
    }

    public final void setNeutralButtonDirect(int i, DialogInterface.OnClickListener onClickListener) {
        super.setNeutralButton(i, onClickListener);
    }

    public final MaterialAlertDialogBuilder setPositiveButtonChained(int i, DialogInterface.OnClickListener listener) {
        return (MaterialAlertDialogBuilder) super.setPositiveButton(i, listener);
    }

    public final MaterialAlertDialogBuilder setNegativeButtonChained(int i, DialogInterface.OnClickListener onClickListener) {
        return (MaterialAlertDialogBuilder) super.setNegativeButton(i, onClickListener);
    }

    public final void setSingleChoiceItemsDirect(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        super.setSingleChoiceItems(items, checkedItem, listener);
    }

    public final void setItemsDirect(CharSequence[] items, DialogInterface.OnClickListener listener) {
        super.setItems(items, listener);
    }

    @Override
    public final AlertDialog.Builder setIcon(int i) {
        throw null;
    }

    public final void setIconId(int i) {
        super.setIcon(i);
    }

    public final void setIconDrawable(Drawable drawable) {
        super.setIcon(drawable);
    }

    @Override
    public final AlertDialog.Builder setNegativeButton(CharSequence sequence, DialogInterface.OnClickListener callback) {
        super.setNegativeButton(sequence, callback);
        return this;
    }

    public final void setMessage(String message) {
        super.setMessage(message);
    }

    @Override
    public final AlertDialog create() {
        AlertDialog alertDialog = super.create();

        final Window window = alertDialog.getWindow();
        View decorView = window.getDecorView();

        // Elevation is copied from the decor view so the drawable's elevation overlay matches the
        // window's elevation.
        MaterialShapeDrawable background = this.backgroundDrawable;
        if (background != null) {
            background.setElevation(decorView.getElevation());
        }
        Rect rect = this.backgroundInsets;
        // Wrapping the drawable in an InsetDrawable leaves transparent margins of backgroundInsets
        // around the visible card instead of filling the whole window.
        window.setBackgroundDrawable(new InsetDrawable(background, rect.left, rect.top, rect.right, rect.bottom));
        // The listener gets the same rectangle, so touches in the inset margins count as outside
        // the visible dialog.
        decorView.setOnTouchListener(new InsetDialogOnTouchListener(alertDialog, rect));

        return alertDialog;
    }

    @Override
    public final AlertDialog.Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        super.setAdapter(adapter, listener);
        return this;
    }

    /**
     * Marks the dialog as not cancelable and returns this builder for chaining.
     */
    public final AlertDialog.Builder b() {
        super.setCancelable(false);
        return this;
    }

    @Override
    public final AlertDialog.Builder setIcon(Drawable drawable) {
        super.setIcon(drawable);
        return this;
    }

    @Override
    public final AlertDialog.Builder setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public final AlertDialog.Builder setNeutralButton(int i, DialogInterface.OnClickListener listener) {
        super.setNeutralButton(i, listener);
        return this;
    }

    @Override
    public final AlertDialog.Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        super.setOnKeyListener(onKeyListener);
        return this;
    }

    @Override
    public final AlertDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        return this;
    }

    @Override
    public final AlertDialog.Builder setPositiveButton(CharSequence sequence, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(sequence, listener);
        return this;
    }

    @Override
    public final AlertDialog.Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        super.setSingleChoiceItems(items, checkedItem, listener);
        return this;
    }

    @Override
    public final AlertDialog.Builder setNegativeButton(int i, DialogInterface.OnClickListener listener) {
        return (MaterialAlertDialogBuilder) super.setNegativeButton(i, listener);
    }

    @Override
    public final AlertDialog.Builder setPositiveButton(int i, DialogInterface.OnClickListener listener) {
        return (MaterialAlertDialogBuilder) super.setPositiveButton(i, listener);
    }

    @Override
    public final AlertDialog.Builder setTitle(CharSequence sequence) {
        return (MaterialAlertDialogBuilder) super.setTitle(sequence);
    }

    @Override
    public final AlertDialog.Builder setView(View view) {
        return (MaterialAlertDialogBuilder) super.setView(view);
    }

    /**
     * Created once in the constructor and reused by every create() call, so all dialogs from one
     * builder share this drawable instance.
     */
    public final MaterialShapeDrawable backgroundDrawable;
    /**
     * Insets in pixels, already resolved to left and right for the layout direction.
     */
    public final Rect backgroundInsets;


    public MaterialAlertDialogBuilder(Context context) {
        this(context, 0);
    }

    public MaterialAlertDialogBuilder(Context context, int i) {
        // Both super arguments come from materialAlertDialogTheme. The context is wrapped with
        // that theme, and the same resource id is passed as the dialog theme, which is 0 when the
        // attribute is unset.
        super(createBaseContext(context), getMaterialAlertDialogThemeData(context));

        Context context3 = this.getContext();
        Resources.Theme theme = context3.getTheme();

        int[] iArr = new int[0];
        // Fails early when the context's theme is not an AppCompat theme.
        ThemeEnforcement.checkAppCompatTheme(context3);
        int[] iArr2 = R.styleable.MaterialAlertDialog;

        // This first lookup runs ThemeEnforcement's checks with an empty list of required text
        // appearances and is recycled unread. The values themselves come from the plain lookup on
        // the next line.
        ThemeEnforcement.obtainStyledAttributes(context3, null, iArr2, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents, iArr).recycle();
        TypedArray obtainStyledAttributes = context3.obtainStyledAttributes(null, iArr2, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);

        // Index 2 is read with the start default, 3 with the top default, 1 with the end default
        // and 0 with the bottom default. Each default applies only when the style leaves that
        // value unset.
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(2, context3.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(3, context3.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int dimensionPixelSize3 = obtainStyledAttributes.getDimensionPixelSize(1, context3.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int dimensionPixelSize4 = obtainStyledAttributes.getDimensionPixelSize(0, context3.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));

        obtainStyledAttributes.recycle();

        // Start and end insets swap sides in a right-to-left layout.
        int layoutDirection = context3.getResources().getConfiguration().getLayoutDirection();
        // With start 24 and end 16 in RTL (direction 1), left becomes 16 and right becomes 24. In
        // LTR, left stays 24 and right stays 16.
        int i2 = layoutDirection == 1 ? dimensionPixelSize3 : dimensionPixelSize;

        if (layoutDirection == 1) {
            dimensionPixelSize3 = dimensionPixelSize;
        }

        this.backgroundInsets = new Rect(i2, dimensionPixelSize2, dimensionPixelSize3, dimensionPixelSize4);

        // colorSurface is the fallback fill, and index 4 of the style replaces it when set. The
        // class name is passed so that a missing colorSurface attribute is reported against this
        // builder.
        int resolveColor = MaterialColors.getColor(context3, R.attr.colorSurface, MaterialAlertDialogBuilder.class.getCanonicalName());

        TypedArray colorAttributes = context3.obtainStyledAttributes(null, iArr2, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        int color = colorAttributes.getColor(4, resolveColor);
        colorAttributes.recycle();

        // Built from the same style, so its shape appearance comes from alertDialogStyle before
        // the fill color and corner size are adjusted.
        MaterialShapeDrawable background = new MaterialShapeDrawable(context3, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Turns on the elevation overlay so the elevation set in create() can tint the fill.
        background.initializeElevationOverlay(context3);
        background.setFillColor(ColorStateList.valueOf(color));

        // android:dialogCornerRadius exists only from API 28, so older releases keep the style's
        // own corners.
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue typedValue = new TypedValue();
            int attr = android.R.attr.dialogCornerRadius;

            theme.resolveAttribute(attr, typedValue, true);
            float dimension = typedValue.getDimension(this.getContext().getResources().getDisplayMetrics());
            // Type 5 is TypedValue.TYPE_DIMENSION. Only a non-negative dimension replaces every
            // corner size, so 28dp at density 2 becomes 56px.
            if (typedValue.type == 5 && dimension >= 0.0f) {
                background.setShapeAppearanceModel(background.getShapeAppearanceModel().withCornerSize(dimension));
            }
        }
        this.backgroundDrawable = background;
    }

    /**
     * Wraps the context in the Material dialog style and then, when materialAlertDialogTheme is
     * set, in that theme as well. The outer wrapper applies last, so the theme takes precedence
     * over the base style.
     */
    private static Context createBaseContext(Context sourceContext) {
        final TypedValue materialAlertDialogThemeAttr = MaterialAttributes.resolve(sourceContext.getTheme(), R.attr.materialAlertDialogTheme);

        int materialAlertDialogThemeOverlay = 0;
        if (materialAlertDialogThemeAttr != null) {
            materialAlertDialogThemeOverlay = materialAlertDialogThemeAttr.data;
        }
        final Context themedContext = MaterialThemeOverlay.wrap(sourceContext, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        if (materialAlertDialogThemeOverlay != 0) {
            return new ContextThemeWrapper(themedContext, materialAlertDialogThemeOverlay);
        }
        return themedContext;
    }

    /**
     * Returns the resource id held by materialAlertDialogTheme, or 0 when the theme does not
     * define it. The constructor hands this value to the base builder as its theme.
     */
    private static int getMaterialAlertDialogThemeData(Context context) {
        TypedValue materialAlertDialogThemeAttr = MaterialAttributes.resolve(context.getTheme(), R.attr.materialAlertDialogTheme);
        if (materialAlertDialogThemeAttr != null) {
            final int result = materialAlertDialogThemeAttr.data;
            return result;
        }
        return 0;
    }
}
