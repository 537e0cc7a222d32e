package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** A screen that offers its pages an action button (GroupActivity's compose button), or null. */
public interface ActionButtonHost {
    FloatingActionButton getActionButton();
}
