/*
 * Drives a Toolbar from a bitmask of display options. The constructor reads the toolbar's current
 * title, subtitle and navigation icon, then either applies the action-bar style attributes or
 * chooses default flags, and finally sets up the navigation description and a navigation click
 * listener built on this controller. Later changes go through setDisplayFlags, which compares the
 * old and new masks and updates only the parts whose bits changed, with updateLogo and
 * updateNavigationDescription doing the logo and description work.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import social.ree.chudsky.R;
import androidx.core.view.ViewCompat;

public final class ToolbarController implements ar1 {
	public final Toolbar toolbar;
	/**
	 * Bits 1 and 2 choose the logo, bit 4 shows navigation, bit 8 shows the title and subtitle,
	 * and bit 16 shows the custom view.
	 */
	public int displayFlags;
	public View customView;
	public Drawable icon;
	public Drawable logo;
	public Drawable navigationIcon;
	public boolean titleSet;
	public CharSequence title;
	public CharSequence subtitle;
	public CharSequence navigationDescription;
	public Window.Callback windowCallback;
	public boolean menuReady;
	public ue menuPresenter;
	public int navigationDescriptionRes = 0;
	/**
	 * Fallback navigation icon, taken from the style or, when no style is applied, from the
	 * toolbar itself; it is used whenever navigationIcon is null.
	 */
	public Drawable defaultNavigationIcon;

	public ToolbarController(Toolbar toolbar, boolean applyStyle) {
		String str;
		Drawable drawable;
		this.toolbar = toolbar;
		this.title = toolbar.getTitle();
		this.subtitle = toolbar.getSubtitle();
		// Records whether any title was present, including one later supplied by the style.
		this.titleSet = this.title != null;
		this.navigationIcon = toolbar.getNavigationIcon();
		Context context = toolbar.getContext();
		int[] attrs = uf6.a;
		hg0 attributes = hg0.N(R.attr.actionBarStyle, 0, context, null, attrs);
		TypedArray typedArray = (TypedArray) attributes.p;
		this.defaultNavigationIcon = attributes.E(15);
		if (applyStyle) {
			CharSequence charSequence = typedArray.getText(27);
			if (!TextUtils.isEmpty(charSequence)) {
				this.titleSet = true;
				this.title = charSequence;
				if ((this.displayFlags & 8) != 0) {
					toolbar.setTitle(charSequence);
					if (this.titleSet) {
						ViewCompat.setAccessibilityPaneTitle(toolbar.getRootView(), charSequence);
					}
				}
			}
			CharSequence subtitleText = typedArray.getText(25);
			if (!TextUtils.isEmpty(subtitleText)) {
				setSubtitle(subtitleText);
			}
			Drawable logoDrawable = attributes.E(20);
			if (logoDrawable != null) {
				this.logo = logoDrawable;
				updateLogo();
			}
			Drawable iconDrawable = attributes.E(17);
			if (iconDrawable != null) {
				this.icon = iconDrawable;
				updateLogo();
			}
			// The style's default icon is taken only when the toolbar had no navigation icon, and
			// it is shown only if bit 4 is already set.
			if (this.navigationIcon == null && (drawable = this.defaultNavigationIcon) != null) {
				this.navigationIcon = drawable;
				int flags = this.displayFlags;
				boolean showNavigation = (flags & 4) != 0;
				Toolbar navigationToolbar = this.toolbar;
				if (showNavigation) {
					navigationToolbar.setNavigationIcon(drawable);
				} else {
					navigationToolbar.setNavigationIcon((Drawable) null);
				}
			}
			setDisplayFlags(typedArray.getInt(10, 0));
			int resourceId = typedArray.getResourceId(9, 0);
			if (resourceId != 0) {
				Toolbar customToolbar = this.toolbar;
				// The new custom view replaces the old one; it is added here only if bit 16 was
				// already set, otherwise the following setDisplayFlags call sees bit 16 change and
				// adds it, so the view is not added twice.
				View inflatedView = LayoutInflater.from(customToolbar.getContext()).inflate(resourceId, (ViewGroup) customToolbar, false);
				View view = this.customView;
				if (view != null && (this.displayFlags & 16) != 0) {
					customToolbar.removeView(view);
				}
				this.customView = inflatedView;
				if (inflatedView != null && (this.displayFlags & 16) != 0) {
					customToolbar.addView(inflatedView);
				}
				setDisplayFlags(this.displayFlags | 16);
			}
			int layoutDimension = typedArray.getLayoutDimension(13, 0);
			if (layoutDimension > 0) {
				ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
				layoutParams.height = layoutDimension;
				toolbar.setLayoutParams(layoutParams);
			}
			// -1 means the offset is absent; insets are set when either offset is present, with a
			// missing side set to 0, e.g. start 8 and end absent give (8, 0).
			int dimensionPixelOffset = typedArray.getDimensionPixelOffset(7, -1);
			int dimensionPixelOffset2 = typedArray.getDimensionPixelOffset(3, -1);
			if (dimensionPixelOffset >= 0 || dimensionPixelOffset2 >= 0) {
				toolbar.setContentInsetsRelative(Math.max(dimensionPixelOffset, 0), Math.max(dimensionPixelOffset2, 0));
			}
			int resourceId2 = typedArray.getResourceId(28, 0);
			if (resourceId2 != 0) {
				Context context2 = toolbar.getContext();
				toolbar.y = resourceId2;
				AppCompatTextView appCompatTextView = toolbar.o;
				if (appCompatTextView != null) {
					appCompatTextView.setTextAppearance(context2, resourceId2);
				}
			}
			int resourceId3 = typedArray.getResourceId(26, 0);
			if (resourceId3 != 0) {
				Context context3 = toolbar.getContext();
				toolbar.z = resourceId3;
				AppCompatTextView appCompatTextView2 = toolbar.p;
				if (appCompatTextView2 != null) {
					appCompatTextView2.setTextAppearance(context3, resourceId3);
				}
			}
			int resourceId4 = typedArray.getResourceId(22, 0);
			if (resourceId4 != 0) {
				toolbar.setPopupTheme(resourceId4);
			}
		} else {
			// Without style attributes the flags become 15 (bits 1, 2, 4, 8) when the toolbar
			// already has a navigation icon, which then serves as the default, or 11 (bits 1, 2,
			// 8), which leaves navigation hidden.
			int flags = 15;
			if (toolbar.getNavigationIcon() != null) {
				this.defaultNavigationIcon = toolbar.getNavigationIcon();
			} else {
				flags = 11;
			}
			this.displayFlags = flags;
		}
		attributes.P();
		// navigationDescriptionRes starts at 0, so this runs during construction: a toolbar
		// without its own description gets the resolved up-description string, which is applied
		// only while bit 4 is set.
		if (R.string.abc_action_bar_up_description != this.navigationDescriptionRes) {
			this.navigationDescriptionRes = R.string.abc_action_bar_up_description;
			CharSequence navigationContentDescription = toolbar.getNavigationContentDescription();
			if (TextUtils.isEmpty(navigationContentDescription)) {
				int resId = this.navigationDescriptionRes;
				if (resId != 0) {
					str = toolbar.getContext().getString(resId);
				} else {
					str = null;
				}
				this.navigationDescription = str;
				updateNavigationDescription();
			}
		}
		// Afterwards the field mirrors whatever description the toolbar actually reports.
		this.navigationDescription = toolbar.getNavigationContentDescription();
		toolbar.setNavigationOnClickListener(new u94(this));
	}

	public final void setDisplayFlags(int flags) {
		// XOR isolates the bits that changed: going from 11 to 15 gives 4, so only the navigation
		// description and icon are updated.
		int changed = this.displayFlags ^ flags;
		this.displayFlags = flags;
		if (changed != 0) {
			int navigationChanged = changed & 4;
			Toolbar toolbar = this.toolbar;
			if (navigationChanged != 0) {
				if ((flags & 4) != 0) {
					updateNavigationDescription();
				}
				if ((this.displayFlags & 4) != 0) {
					Drawable drawable = this.navigationIcon;
					if (drawable == null) {
						drawable = this.defaultNavigationIcon;
					}
					toolbar.setNavigationIcon(drawable);
				} else {
					toolbar.setNavigationIcon((Drawable) null);
				}
			}
			if ((changed & 3) != 0) {
				updateLogo();
			}
			if ((changed & 8) != 0) {
				if ((flags & 8) != 0) {
					toolbar.setTitle(this.title);
					toolbar.setSubtitle(this.subtitle);
				} else {
					toolbar.setTitle((CharSequence) null);
					toolbar.setSubtitle((CharSequence) null);
				}
			}
			if ((changed & 16) != 0) {
				View view = this.customView;
				if (view != null) {
					if ((this.displayFlags & 16) != 0) {
						toolbar.addView(view);
					} else {
						toolbar.removeView(view);
					}
				}
			}
		}
	}

	public final void setSubtitle(CharSequence charSequence) {
		this.subtitle = charSequence;
		// The subtitle is always remembered, so turning bit 8 on later shows it.
		if ((this.displayFlags & 8) != 0) {
			this.toolbar.setSubtitle(charSequence);
		}
	}

	public final void updateNavigationDescription() {
		if ((this.displayFlags & 4) != 0) {
			boolean isEmpty = TextUtils.isEmpty(this.navigationDescription);
			Toolbar toolbar = this.toolbar;
			// An empty description falls back to the resource id.
			if (isEmpty) {
				toolbar.setNavigationContentDescription(this.navigationDescriptionRes);
			} else {
				toolbar.setNavigationContentDescription(this.navigationDescription);
			}
		}
	}

	public final void updateLogo() {
		Drawable drawable;
		int flags = this.displayFlags;
		// Bit 2 off hides the logo; with bit 2 on, bit 1 prefers the logo over the icon, so flags
		// 3 show the logo (or the icon when there is no logo) and flags 2 show the icon.
		if ((flags & 2) == 0) {
			drawable = null;
		} else if ((flags & 1) != 0) {
			drawable = this.logo;
			if (drawable == null) {
				drawable = this.icon;
			}
		} else {
			drawable = this.icon;
		}
		this.toolbar.setLogo(drawable);
	}
}
