/*
 * Builds GroupActivity's view references from a freshly inflated activity_group layout. The
 * constructor is private, so inflate is the only way in: it inflates the layout and hands the root
 * to the constructor, which casts it and looks each child up once by id into a final field. The
 * caller must attach the returned root itself, for example as the activity's content view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.view.StoredContentBanner;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import social.ree.chudsky.R;

/**
 * The views of activity_group as GroupActivity reads them: the header (the group's name and address,
 * headerView, with its avatar, description and follower count), its membership button (actionView) and posting hint, the compose button, the retry banner (statusView)
 * and the timeline's container.
 */
public final class GroupBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final Toolbar toolbar;
    /**
     * Looked up by R.id.headerLayout, an id whose name differs from this field's.
     */
    public final LinearLayout headerView;
    public final TextView groupDisplayName;
    public final TextView groupUsername;
    /**
     * Looked up by R.id.membershipButton, an id whose name differs from this field's.
     */
    public final Button actionView;
    public final StoredContentBanner statusView;
    public final FrameLayout fragmentContainer;
    public final FloatingActionButton fab;
    public final ImageView groupAvatar;
    public final TextView groupDescription;
    public final TextView groupFollowerCount;
    public final TextView postingHint;

    private GroupBinding(View root) {
        // The layout's root must be a CoordinatorLayout or this cast throws ClassCastException;
        // each findViewById below returns null for an id absent from the layout, and nothing here
        // checks it.
        this.root = (CoordinatorLayout) root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.headerView = root.findViewById(R.id.headerLayout);
        this.groupDisplayName = root.findViewById(R.id.groupDisplayName);
        this.groupUsername = root.findViewById(R.id.groupUsername);
        this.actionView = root.findViewById(R.id.membershipButton);
        this.statusView = root.findViewById(R.id.statusView);
        this.fragmentContainer = root.findViewById(R.id.fragmentContainer);
        this.fab = root.findViewById(R.id.fab);
        this.groupAvatar = root.findViewById(R.id.groupAvatar);
        this.groupDescription = root.findViewById(R.id.groupDescription);
        this.groupFollowerCount = root.findViewById(R.id.groupFollowerCount);
        this.postingHint = root.findViewById(R.id.postingHint);
    }

    public static GroupBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is added to no view group and gets
        // no layout params from a parent.
        return new GroupBinding(inflater.inflate(R.layout.activity_group, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
