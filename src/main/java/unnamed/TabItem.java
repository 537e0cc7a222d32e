/*
 * One tab of a Material TabLayout, holding its text, icon, content description, custom view, tag
 * and position. Each setter stores its value and then calls updateView, which refreshes the
 * attached BadgeDrawableFactory view when there is one. select and the resource-based setters need
 * parent to be set, and otherwise report "Tab not attached to a TabLayout" through Checks.fail.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabItem {
    public Drawable icon;
    public View customView;
    public CharSequence text;
    public BadgeDrawableFactory view;
    public TabLayout parent;

    public Object tag;
    public int position;
    public CharSequence contentDescription;

    public final void select() {
        TabLayout tabLayout = this.parent;
        if (tabLayout == null) {
            Checks.fail("Tab not attached to a TabLayout");
            return;
        }
        tabLayout.j(this, true);
    }

    public final void setContentDescriptionRes(int i) {
        TabLayout tabLayout = this.parent;
        if (tabLayout == null) {
            Checks.fail("Tab not attached to a TabLayout");
            return;
        }
        // The resource is resolved through the parent's resources, which is why a parent is
        // required.
        this.contentDescription = tabLayout.getResources().getText(i);
        updateView();
    }

    public final void setContentDescription(CharSequence contentDescription) {
        this.contentDescription = contentDescription;
        updateView();
    }

    public final void setIconRes(int i) {
        TabLayout tabLayout = this.parent;
        if (tabLayout == null) {
            Checks.fail("Tab not attached to a TabLayout");
            return;
        }
        this.icon = CoroutineUtils.loadDrawable(tabLayout.getContext(), i);
        TabLayout tabLayout2 = this.parent;
        if (tabLayout2.getTabGravity() == 1 || tabLayout2.getTabMode() == 2) {
            tabLayout2.l(true);
        }
        updateView();
    }

    public final void setTextRes(int i) {
        TabLayout tabLayout = this.parent;
        if (tabLayout == null) {
            Checks.fail("Tab not attached to a TabLayout");
            return;
        }
        // Goes through setText, so the content-description rule below applies to resource text as
        // well.
        setText(tabLayout.getResources().getText(i));
    }

    public final void setText(CharSequence charSequence) {
        // The text doubles as the view's content description only when no description was set and
        // the new text is non-empty.
        if (TextUtils.isEmpty(this.contentDescription) && !TextUtils.isEmpty(charSequence)) {
            this.view.setContentDescription(charSequence);
        }
        this.text = charSequence;
        updateView();
    }

    public final void updateView() {
        BadgeDrawableFactory badgeDrawableFactory = this.view;
        // A tab with no view keeps its values, which show once a view exists and is updated.
        if (badgeDrawableFactory != null) {
            badgeDrawableFactory.update();
        }
    }
}
