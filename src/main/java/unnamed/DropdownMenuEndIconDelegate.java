/*
 * Drives the end icon of a text input layout used as an exposed dropdown. It attaches to an
 * AutoCompleteTextView and supplies the icon drawable, content description and click, focus and
 * touch-exploration listeners. It then opens or closes the popup on icon clicks and accessibility
 * events. dropdownOpen tracks the expected popup state, and toggleDropdown flips it.
 * ignoreNextToggle and lastTouchTime swallow a second toggle that arrives within 300 ms of one
 * already handled. q creates both animators and looks up the AccessibilityManager, which a, l and
 * n dereference, so q must have run before any of them.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

import social.ree.chudsky.R;

public final class DropdownMenuEndIconDelegate extends xf2 {

    /**
     * Assigned only by l; stays null until an AutoCompleteTextView is attached, which is why
     * toggleDropdown and r check it.
     */
    public AutoCompleteTextView autoCompleteTextView;

    public final ClickDispatcher onIconClickListener;

    public final FocusChangeListener onFocusChangeListener;

    public final DropdownTouchExplorationListener touchExplorationListener;

    public AccessibilityManager accessibilityManager;
    public boolean dropdownLocked;
    public ValueAnimator fadeInAnimator;
    public ValueAnimator fadeOutAnimator;
    /**
     * Set after an accessibility event has toggled the dropdown, so the next toggleDropdown call
     * within 300 ms of lastTouchTime is dropped.
     */
    public boolean ignoreNextToggle;
    public boolean dropdownOpen;
    /**
     * Starts at Long.MAX_VALUE, so before any event the elapsed time in toggleDropdown is negative
     * and ignoreNextToggle is cleared.
     */
    public long lastTouchTime;
    public final int fadeInDuration;
    public final int fadeOutDuration;
    public final TimeInterpolator interpolator;

    public DropdownMenuEndIconDelegate(wf2 layout) {
        super(layout);
        this.onIconClickListener = new DropdownToggleClickListener(this, (byte) 0);
        this.onFocusChangeListener = new FocusChangeListener(this, (byte) 2);
        this.touchExplorationListener = new DropdownTouchExplorationListener(this);
        this.lastTouchTime = Long.MAX_VALUE;
        // Both durations read motionDurationShort3; only the third argument passed to getThemeInt
        // differs, 67 here and 50 for fade-out.
        this.fadeInDuration = AppUtils.getThemeInt(layout.getContext(), R.attr.motionDurationShort3, 67);
        this.fadeOutDuration = AppUtils.getThemeInt(layout.getContext(), R.attr.motionDurationShort3, 50);
        this.interpolator = ThemeUtils.resolveMotionEasing(layout.getContext(), R.attr.motionEasingLinearInterpolator, MotionConstants.LINEAR_INTERPOLATOR);
    }

    @Override
    public final void a() {
        // With touch exploration on, a field for which AppHelpers2.hasInputType is true has its
        // popup dismissed while view d lacks focus.
        if (this.accessibilityManager.isTouchExplorationEnabled() && AppHelpers2.hasInputType(this.autoCompleteTextView) && !this.d.hasFocus()) {
            this.autoCompleteTextView.dismissDropDown();
        }
        // Posted to the view's message queue, so the task runs after the current event has been
        // handled.
        this.autoCompleteTextView.post(new LibraryRunnableTask(this, (byte) 28));
    }

    @Override
    public final int c() {
        return R.string.exposed_dropdown_menu_content_description;
    }

    @Override
    public final int d() {
        return R.drawable.mtrl_dropdown_arrow;
    }

    @Override
    public final View.OnFocusChangeListener e() {
        return this.onFocusChangeListener;
    }

    @Override
    public final View.OnClickListener f() {
        return this.onIconClickListener;
    }

    @Override
    public final AccessibilityManager.TouchExplorationStateChangeListener h() {
        return this.touchExplorationListener;
    }

    @Override
    public final boolean i(int layoutParams) {
        return layoutParams != 0;
    }

    @Override
    public final boolean k() {
        return this.dropdownOpen;
    }

    @Override
    public final void l(EditText editText) {
        // Only an AutoCompleteTextView can host the popup; any other EditText is reported and
        // nothing is attached, so autoCompleteTextView keeps its earlier value.
        if (!(editText instanceof AutoCompleteTextView)) {
            ErrorReporter.reportIllegalState("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
            return;
        }
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) editText;
        this.autoCompleteTextView = autoCompleteTextView;
        autoCompleteTextView.setOnTouchListener(new DropdownTouchListener(this));
        this.autoCompleteTextView.setOnDismissListener(new DropdownDismissListener(this));
        this.autoCompleteTextView.setThreshold(0);
        TextInputLayout textInputLayout = this.a;
        textInputLayout.setErrorIconDrawable(null);
        // Input type 0 with touch exploration on sets view d to 2, IMPORTANT_FOR_ACCESSIBILITY_NO,
        // hiding it from accessibility services.
        if (editText.getInputType() == 0 && this.accessibilityManager.isTouchExplorationEnabled()) {
            this.d.setImportantForAccessibility(2);
        }
        textInputLayout.setEndIconVisible(true);
    }

    @Override
    public final void m(m3 nodeInfo) {
        // A field for which AppHelpers2.hasInputType is false is given the Spinner class name for
        // accessibility services.
        if (!AppHelpers2.hasInputType(this.autoCompleteTextView)) {
            nodeInfo.i(Spinner.class.getName());
        }
        boolean isShowingHintText;
        // API 26 and later read the platform's hint-text flag directly; older versions query bit 4
        // through nodeInfo.e.
        if (Build.VERSION.SDK_INT >= 26) {
            isShowingHintText = nodeInfo.a.isShowingHintText();
        } else {
            isShowingHintText = nodeInfo.e(4);
        }
        // When the node reports it is showing hint text, nodeInfo.l is called with null.
        if (isShowingHintText) {
            nodeInfo.l(null);
        }
    }

    @Override
    public final void n(AccessibilityEvent accessibilityEvent) {
        if (this.accessibilityManager.isEnabled() && !AppHelpers2.hasInputType(this.autoCompleteTextView)) {
            boolean z = true;
            // z ends up true only for type 32768 (TYPE_VIEW_ACCESSIBILITY_FOCUSED) or 8
            // (TYPE_VIEW_FOCUSED) while dropdownOpen is true but no popup is showing. That is the
            // case where the tracked state and the popup disagree.
            if (accessibilityEvent.getEventType() != 32768 && accessibilityEvent.getEventType() != 8 || !this.dropdownOpen || this.autoCompleteTextView.isPopupShowing()) {
                z = false;
            }
            // A click (type 1), or the mismatch above, toggles the dropdown. It then arms
            // ignoreNextToggle with the current time, so the next toggleDropdown call within 300
            // ms does nothing.
            if (accessibilityEvent.getEventType() == 1 || z) {
                toggleDropdown();
                this.ignoreNextToggle = true;
                this.lastTouchTime = SystemClock.uptimeMillis();
            }
        }
    }

    @Override
    public final void q() {
        // Fade-in runs 0 to 1 and fade-out 1 to 0 with the same interpolator and update handler;
        // only fade-out gets the extra animator listener.
        ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        TimeInterpolator timeInterpolator = this.interpolator;
        valueAnimatorOfFloat.setInterpolator(timeInterpolator);
        valueAnimatorOfFloat.setDuration(this.fadeInDuration);
        valueAnimatorOfFloat.addUpdateListener(new AnimatorUpdateHandler(this, (byte) 4));
        this.fadeInAnimator = valueAnimatorOfFloat;
        ValueAnimator valueAnimatorOfFloat2 = ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimatorOfFloat2.setInterpolator(timeInterpolator);
        valueAnimatorOfFloat2.setDuration(this.fadeOutDuration);
        valueAnimatorOfFloat2.addUpdateListener(new AnimatorUpdateHandler(this, (byte) 4));
        this.fadeOutAnimator = valueAnimatorOfFloat2;
        valueAnimatorOfFloat2.addListener(new AnimatorCallbackAdapter(this, (byte) 3));
        this.accessibilityManager = (AccessibilityManager) this.c.getSystemService("accessibility");
    }

    @Override
    public final void r() {
        // Removes the touch and dismiss listeners that l installed; skipped when l never attached
        // a view.
        AutoCompleteTextView autoCompleteTextView = this.autoCompleteTextView;
        if (autoCompleteTextView != null) {
            autoCompleteTextView.setOnTouchListener(null);
            this.autoCompleteTextView.setOnDismissListener(null);
        }
    }

    /**
     * Acts only on a real change. Each change cancels fade-in and starts fade-out, whichever
     * direction the state moves.
     */
    public final void setDropdownOpen(boolean z) {
        if (this.dropdownOpen != z) {
            this.dropdownOpen = z;
            this.fadeInAnimator.cancel();
            this.fadeOutAnimator.start();
        }
    }

    public final void toggleDropdown() {
        if (this.autoCompleteTextView == null) {
            return;
        }
        // Example: an accessibility toggle at t=1000 arms the flag. A call at 1200 (elapsed 200)
        // is swallowed and clears it. A call at 1400 (elapsed 400) clears it first and then
        // toggles.
        long elapsed = SystemClock.uptimeMillis() - this.lastTouchTime;
        if (elapsed < 0 || elapsed > 300) {
            this.ignoreNextToggle = false;
        }
        if (this.ignoreNextToggle) {
            this.ignoreNextToggle = false;
            return;
        }
        // The state is flipped first and the popup is then made to match it; focus is requested
        // before the popup is shown.
        setDropdownOpen(!this.dropdownOpen);
        if (this.dropdownOpen) {
            this.autoCompleteTextView.requestFocus();
            this.autoCompleteTextView.showDropDown();
        } else {
            this.autoCompleteTextView.dismissDropDown();
        }
    }
}
