package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Makes the fragment of a main-screen tab from the tab's arguments (see SliderTabHelpers.createTab):
 * kind 3 Home, 4 Direct, 5 Hashtag, 6 List, 7 Chats, 8 Group, 9 Notifications, 10 Local,
 * 11 Federated, 12 Bubble, 13 Social. None of the tab fragments is in the build yet (the timeline
 * fragment has no file; the direct-message and notification panes are left out), so every kind
 * gives an empty page for now.
 */
public final class TabFactory implements fz2 {
    public final byte kind;

    public TabFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object a(Object arguments) {
        return new Fragment();
    }
}
