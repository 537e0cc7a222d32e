/*
 * Builds the content of an alert dialog from stored settings. The constructor reads layout
 * resources from the alertDialogStyle theme attribute. Callers set the title, message, buttons,
 * list or custom view through the fields, setButton and setTitle, and setupView then inflates the
 * layout and binds everything in one pass. After that, a change only shows where a setter also
 * updates a live view, as setTitle does. Button clicks reach buttonClickListener, and each click
 * listener travels as a Message from a DialogMessageHandler that holds the dialog only weakly.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import social.ree.chudsky.R;

public final class AlertDialogController {
	/**
	 * Depth-first search for any view that accepts text input, checking the view first and then
	 * its children from last to first. In a layout holding a label and an edit field, the edit
	 * field returns true and the search stops.
	 */
	public static boolean hasTextEditor(View view) {
		if (view.onCheckIsTextEditor()) {
			return true;
		} else if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			int i = vg.getChildCount();
			
			while (true) {
				do {
					if (i <= 0) {
						return false;
					}
					
					--i;
				} while (!hasTextEditor(vg.getChildAt(i)));
				
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Chooses between a panel found in the custom panel (prev) and the dialog's default panel
	 * (viewStub). When prev exists, the default is removed from its parent and prev is used;
	 * otherwise the default is used. Either one is inflated first if it is still a ViewStub, and
	 * the result is cast to ViewGroup.
	 */
	public static ViewGroup inflateOrReplace(View prev, View viewStub) {
		ViewGroup v;
		if (prev == null) {
			if (viewStub instanceof ViewStub) {
				v = (ViewGroup) ((ViewStub) viewStub).inflate();
			} else {
				v = (ViewGroup) viewStub;
			}
		} else {
			if (viewStub != null) {
				ViewParent parent = viewStub.getParent();
				if (parent instanceof ViewGroup) {
					((ViewGroup) parent).removeView(viewStub);
				}
			}
			
			if (prev instanceof ViewStub) {
				v = (ViewGroup) ((ViewStub) prev).inflate();
			} else {
				v = (ViewGroup) prev;
			}
		}
		
		return v;
	}
	
	public final Context context;
	public final DialogHandle dialog;
	public final Window window;
	public CharSequence title;
	public AlertController$RecycleListView list;
	public View view;
	public boolean view2NoPadding = false;
	public Button buttonPositive;
	public CharSequence buttonPositiveText;
	public Message buttonPositiveMessage;
	public Button buttonNegative;
	public CharSequence buttonNegativeText;
	public Message buttonNegativeMessage;
	public Button buttonNeutral;
	public CharSequence buttonNeutralText;
	public Message buttonNeutralMessage;
	public NestedScrollView scrollView;
	public final int listLayoutMultiChoice;
	public final int listItemLayout;
	public final int listLayoutSingleChoice;
	public final int listLayout;
	public ListAdapter listAdapter;
	public final int layout;
	public TextView titleView;
	public CharSequence message;
	public TextView messageView;
	/**
	 * -1 means no item is checked; setupView only checks and selects values above -1.
	 */
	public int checkedItem = -1;
	public View customTitleView;
	public Drawable icon;
	public ImageView iconView;
	/**
	 * Read from style index 6 with a default of true; when false, the title area is hidden even if
	 * a title is set.
	 */
	public final boolean showTitle;
	/**
	 * A non-zero resource id takes priority over the icon drawable; 0 means none.
	 */
	public int iconId = 0;
	/**
	 * One listener is shared by all three buttons; setupView attaches it to each.
	 */
	public final ButtonClickListener buttonClickListener = new ButtonClickListener(this, (byte) 1);
	/**
	 * Creates the Messages stored by setButton; it keeps the dialog only through a WeakReference.
	 */
	public final DialogMessageHandler handler;
	
	public AlertDialogController(Context context, DialogHandle dialog, Window window) {
		this.context = context;
		this.dialog = dialog;
		this.window = window;
		this.handler = new DialogMessageHandler();
		this.handler.dialog = new WeakReference<>(dialog);
		// Reads StyleableAttrs.dialogAttrs under the alertDialogStyle theme attribute; a missing
		// resource reads as 0. The array is recycled only after the last read.
		TypedArray attributes = context.obtainStyledAttributes(null, StyleableAttrs.dialogAttrs, R.attr.alertDialogStyle, 0);
		
		this.layout = attributes.getResourceId(0, 0);
		attributes.getResourceId(2, 0);
		this.listLayoutMultiChoice = attributes.getResourceId(4, 0);
		this.listItemLayout = attributes.getResourceId(5, 0);
		this.listLayoutSingleChoice = attributes.getResourceId(7, 0);
		this.listLayout = attributes.getResourceId(3, 0);
		this.showTitle = attributes.getBoolean(6, true);
		attributes.getDimensionPixelSize(1, 0);
		attributes.recycle();
		// Feature 1 is Window.FEATURE_NO_TITLE, since the layout draws its own title area.
		// requestWindowFeature must come before setContentView in setupView.
		dialog.getDelegate().requestWindowFeature(1);
	}
	
	public final AlertController$RecycleListView getListView() {
		return this.list;
	}
	
	/**
	 * Returns null until setupView has found the buttons, and for unknown values; -3 is
	 * DialogInterface.BUTTON_NEUTRAL.
	 */
	public final Button getButton(int whichButton) {
		switch (whichButton) {
			case DialogInterface.BUTTON_POSITIVE:
				return this.buttonPositive;
			case DialogInterface.BUTTON_NEGATIVE:
				return this.buttonNegative;
			case -3:
				return this.buttonNeutral;
			default:
				return null;
		}
	}
	
	/**
	 * Each setting is read only once here, so all of them must be set first. The method sets the
	 * content layout, places the custom view and merges any panels it overrides, and binds the
	 * message, buttons and title. It then adjusts spacers, divider, list padding and scroll
	 * indicators according to which panels remain visible.
	 */
	public final void setupView() {
		int layout = this.layout;
		this.dialog.setContentView(layout);
		Window window = this.window;
		
		View parentPanel = window.findViewById (R.id.parentPanel);
		View topPanel = parentPanel.findViewById (R.id.topPanel);
		View contentPanel = parentPanel.findViewById (R.id.contentPanel);
		View buttonPanel = parentPanel.findViewById (R.id.buttonPanel);
		ViewGroup customPanel = (ViewGroup) parentPanel.findViewById (R.id.customPanel);
		View custom = null;
		if (this.view != null) {
			custom = this.view;
		}
		
		boolean hasCustomView = false;
		if (custom != null) {
			hasCustomView = true;
		}
		
		// Keeps the soft keyboard hidden unless the custom view accepts text input.
		if (!hasCustomView || !hasTextEditor(custom)) {
			// 131072 is WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, passed as both the value
			// and the mask.
			window.setFlags(131072, 131072);
		}
		
		if (hasCustomView) {
			FrameLayout customFrame = (FrameLayout) window.findViewById (R.id.custom);
			// -1 for both sizes is MATCH_PARENT, so the custom view fills its frame.
			customFrame.addView(custom, new ViewGroup.LayoutParams(-1, -1));
			if (this.view2NoPadding) {
				customFrame.setPadding(0, 0, 0, 0);
			}
			// With a list also present, the custom panel's weight drops to 0 so it no longer takes
			// a share of the spare height.
			if (this.list != null) {
				((LinearLayout.LayoutParams) customPanel.getLayoutParams()).weight = 0.0F;
			}
		} else {
			customPanel.setVisibility(8);
		}
		
		// The custom view may carry its own topPanel, contentPanel or buttonPanel;
		// inflateOrReplace uses those in place of the defaults.
		View innerTopPanel = customPanel.findViewById(R.id.topPanel);
		View innerContentPanel = customPanel.findViewById (R.id.contentPanel);
		View innerButtonPanel = customPanel.findViewById (R.id.buttonPanel);
		ViewGroup topGroup = inflateOrReplace(innerTopPanel, topPanel);
		ViewGroup contentGroup = inflateOrReplace(innerContentPanel, contentPanel);
		ViewGroup buttonGroup = inflateOrReplace(innerButtonPanel, buttonPanel);
		this.scrollView = (NestedScrollView) window.findViewById (R.id.scrollView);
		// Focus and nested scrolling are off; key scrolling still reaches the view through
		// scrollOnKeyDown and scrollOnKeyUp.
		this.scrollView.setFocusable(false);
		this.scrollView.setNestedScrollingEnabled(false);
		this.messageView = (TextView) contentGroup.findViewById (android.R.id.message);
		if (this.messageView != null) {
			CharSequence message = this.message;
			// Without a message, the message view is removed. A list then takes the scroll view's
			// exact index at MATCH_PARENT size; with no list, the whole content panel is hidden.
			if (message != null) {
				this.messageView.setText(message);
			} else {
				this.messageView.setVisibility(8);
				this.scrollView.removeView(this.messageView);
				if (this.list != null) {
					ViewGroup scrollParent = (ViewGroup) this.scrollView.getParent();
					int i = scrollParent.indexOfChild(this.scrollView);
					scrollParent.removeViewAt(i);
					scrollParent.addView(this.list, i, new ViewGroup.LayoutParams(-1, -1));
				} else {
					contentGroup.setVisibility(8);
				}
			}
		}
		
		// Bit mask of the visible buttons: 1 positive, 2 negative, 4 neutral.
		int shownButtons;
		this.buttonPositive = (Button) buttonGroup.findViewById(android.R.id.button1);
		this.buttonPositive.setOnClickListener(this.buttonClickListener);
		// TextUtils.isEmpty treats null and "" alike, so a button without text is hidden (GONE, 8)
		// even if a listener was set.
		if (TextUtils.isEmpty(this.buttonPositiveText)) {
			this.buttonPositive.setVisibility(8);
			shownButtons = 0;
		} else {
			this.buttonPositive.setText(this.buttonPositiveText);
			this.buttonPositive.setVisibility(0);
			shownButtons = 1;
		}
		
		this.buttonNegative = (Button) buttonGroup.findViewById(android.R.id.button2);
		this.buttonNegative.setOnClickListener(this.buttonClickListener);
		if (TextUtils.isEmpty(this.buttonNegativeText)) {
			this.buttonNegative.setVisibility(8);
		} else {
			this.buttonNegative.setText(this.buttonNegativeText);
			this.buttonNegative.setVisibility(0);
			shownButtons |= 2;
		}
		
		this.buttonNeutral = (Button) buttonGroup.findViewById(android.R.id.button3);
		this.buttonNeutral.setOnClickListener(this.buttonClickListener);
		if (TextUtils.isEmpty(this.buttonNeutralText)) {
			this.buttonNeutral.setVisibility(8);
		} else {
			this.buttonNeutral.setText(this.buttonNeutralText);
			this.buttonNeutral.setVisibility(0);
			shownButtons |= 4;
		}
		
		Context context = this.context;
		TypedValue value = new TypedValue();
		context.getTheme().resolveAttribute(R.attr.alertDialogCenterButtons, value, true);
		// Centering applies only when the theme enables alertDialogCenterButtons and exactly one
		// button shows. For example, mask 2 (negative only) centers that button with gravity 1,
		// CENTER_HORIZONTAL, and weight 0.5. Mask 3 (positive and negative) leaves both buttons as
		// laid out.
		if (value.data != 0) {
			if (shownButtons == 1) {
				View button = this.buttonPositive;
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
				layoutParams.gravity = 1;
				layoutParams.weight = 0.5F;
				button.setLayoutParams(layoutParams);
			} else if (shownButtons == 2) {
				View button = this.buttonNegative;
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
				layoutParams.gravity = 1;
				layoutParams.weight = 0.5F;
				button.setLayoutParams(layoutParams);
			} else if (shownButtons == 4) {
				View button = this.buttonNeutral;
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
				layoutParams.gravity = 1;
				layoutParams.weight = 0.5F;
				button.setLayoutParams(layoutParams);
			}
		}
		
		// With no button text at all, the button panel is hidden, which later shows the no-buttons
		// spacer.
		if (shownButtons == 0) {
			buttonGroup.setVisibility(8);
		}
		
		if (this.customTitleView != null) {
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
			// A custom title goes first in the top panel and the standard title template is
			// hidden, so title, icon and showTitle have no effect.
			topGroup.addView(this.customTitleView, 0, layoutParams);
			View titleTemplate = window.findViewById (R.id.title_template);
			titleTemplate.setVisibility(8);
		} else {
			this.iconView = (ImageView) window.findViewById (android.R.id.icon);
			// The standard title shows only for a non-empty title with showTitle true; otherwise
			// the title template, the icon and the whole top panel are hidden.
			if (!TextUtils.isEmpty(this.title) && this.showTitle) {
				this.titleView = (TextView) window.findViewById (R.id.alertTitle);
				this.titleView.setText(this.title);
				int iconId = this.iconId;
				if (iconId != 0) {
					this.iconView.setImageResource(iconId);
				} else {
					Drawable iconDrawable = this.icon;
					if (iconDrawable != null) {
						this.iconView.setImageDrawable(iconDrawable);
					} else {
						// With no icon source, the title takes over the icon's padding before the
						// icon is hidden, keeping the same inset.
						this.titleView.setPadding(this.iconView.getPaddingLeft(), this.iconView.getPaddingTop(), this.iconView.getPaddingRight(), this.iconView.getPaddingBottom());
						this.iconView.setVisibility(8);
					}
				}
			} else {
				View windowTitle = window.findViewById(R.id.title_template);
				windowTitle.setVisibility(8);
				this.iconView.setVisibility(8);
				topGroup.setVisibility(8);
			}
		}
		
		// Read after every visibility change above, because the spacers, divider, padding and
		// indicators below depend on the final state.
		boolean hasCustomPanel = customPanel.getVisibility() != 8;
		boolean hasTopPanel = topGroup != null && topGroup.getVisibility() != 8;
		boolean hasButtonPanel = buttonGroup.getVisibility() != 8;
		
		if (!hasButtonPanel) {
			View spacer = contentGroup.findViewById(R.id.textSpacerNoButtons);
			if (spacer != null) {
				spacer.setVisibility(0);
			}
		}
		
		if (hasTopPanel) {
			NestedScrollView scrollView = this.scrollView;
			if (scrollView != null) {
				scrollView.setClipToPadding(true);
			}
			
			View divider;
			// The divider under the title appears only when a message or a list follows it.
			if (this.message == null && this.list == null) {
				divider = null;
			} else {
				divider = topGroup.findViewById(R.id.titleDividerNoCustom);
			}
			
			if (divider != null) {
				divider.setVisibility(0);
			}
		} else {
			View spacer = contentGroup.findViewById (R.id.textSpacerNoTitle);
			if (spacer != null) {
				spacer.setVisibility(0);
			}
		}
		
		AlertController$RecycleListView recycleList = this.list;
		// Runs only when a list exists and the title panel, the button panel or both are hidden.
		// Each side keeps its current padding where its panel shows and has it replaced otherwise.
		if (recycleList != null && (!hasButtonPanel || !hasTopPanel)) {
			recycleList.setPadding(recycleList.getPaddingLeft(), hasTopPanel ? recycleList.getPaddingTop() : recycleList.n, recycleList.getPaddingRight(), hasButtonPanel ? recycleList.getPaddingBottom() : recycleList.o);
		}
		
		// Indicators are set only when no custom panel shows: on the list if there is one, else on
		// the scroll view.
		if (!hasCustomPanel) {
			View indicatorTarget = this.list;
			if (indicatorTarget == null) {
				indicatorTarget = this.scrollView;
			}
			
			if (indicatorTarget != null) {
				// Bit 1 asks for the top indicator when a title shows and bit 2 for the bottom one
				// when buttons show; mask 3 covers both. A title with no buttons gives 1, a top
				// indicator only. The separate indicator views are then removed from the content
				// panel.
				int indicators = (hasTopPanel ? 1 : 0) | (hasButtonPanel ? 2 : 0);
				View indicatorUp = window.findViewById(R.id.scrollIndicatorUp);
				View indicatorDown = window.findViewById(R.id.scrollIndicatorDown);
				WeakHashMap tagMap = ViewSupport.tagMap;
				indicatorTarget.setScrollIndicators(indicators, 3);
				if (indicatorUp != null) {
					contentGroup.removeView(indicatorUp);
				}
				
				if (indicatorDown != null) {
					contentGroup.removeView(indicatorDown);
				}
			}
		}
		
		AlertController$RecycleListView listView = this.list;
		if (listView != null) {
			ListAdapter adapter = this.listAdapter;
			if (adapter != null) {
				listView.setAdapter(adapter);
				int checkedItem = this.checkedItem;
				// The adapter is set first, so the checked position exists when it is marked and
				// scrolled to.
				if (checkedItem > -1) {
					listView.setItemChecked(checkedItem, true);
					listView.setSelection(checkedItem);
				}
			}
		}
	}
	
	/**
	 * Both key handlers forward to the scroll view and return false until setupView has found it.
	 */
	public final boolean scrollOnKeyDown(KeyEvent event) {
		NestedScrollView scrollView = this.scrollView;
		return scrollView != null && scrollView.executeKeyEvent(event);
	}
	
	public final boolean scrollOnKeyUp(KeyEvent event) {
		NestedScrollView scrollView = this.scrollView;
		return scrollView != null && scrollView.executeKeyEvent(event);
	}
	
	/**
	 * Only stores the text and a Message, which setupView reads, so calls made after setupView do
	 * not change the shown buttons. The Message carries what = whichButton and obj = listener; a
	 * null listener stores null. Values other than -1, -2 and -3 go to
	 * CollectionFactory.throwIllegalArgumentMessage.
	 */
	public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
		Message msg;
		if (listener != null) {
			msg = this.handler.obtainMessage(whichButton, listener);
		} else {
			msg = null;
		}
		
		switch (whichButton) {
			case DialogInterface.BUTTON_POSITIVE:
				this.buttonPositiveText = text;
				this.buttonPositiveMessage = msg;
				break;
			
			case DialogInterface.BUTTON_NEGATIVE:
				this.buttonNegativeText = text;
				this.buttonNegativeMessage = msg;
				break;
			
			case -3:
				this.buttonNeutralText = text;
				this.buttonNeutralMessage = msg;
				break;
			
			default:
				CollectionFactory.throwIllegalArgumentMessage("Button does not exist");
				break;
		}
	}
	
	/**
	 * Updates the live title view only once setupView has found it; the window title is set either
	 * way.
	 */
	public final void setTitle(CharSequence title) {
		this.title = title;
		TextView titleView = this.titleView;
		if (titleView != null) {
			titleView.setText(title);
		}
		
		this.window.setTitle(title);
	}
}
