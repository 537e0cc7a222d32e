package unnamed;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

/**
 * Makes the fragment of a main-screen tab from the tab's arguments (see SliderTabHelpers.createTab):
 * kind 3 Home, 4 Direct, 5 Hashtag, 6 List, 7 Chats, 8 Group, 9 Notifications, 10 Local,
 * 11 Federated, 12 Bubble, 13 Social. Home, Local and Federated are the timeline fragment with the
 * arguments MiscHelper.newTimelineFragment gives it; Notifications is the notifications pane ActionSink
 * as CommonUtils.createEmptyFragment makes it; the other tabs' fragments are not in the build yet
 * (their timelines have no call in ApiService; the direct-message pane is left out), so they give an
 * empty page for now.
 */
public final class TabFactory implements fz2 {
    public final byte kind;

    public TabFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object a(Object arguments) {
        switch (kind) {
            case 3:
                return timeline(TimelineType2.HOME);
            case 10:
                return timeline(TimelineType2.PUBLIC_LOCAL);
            case 11:
                return timeline(TimelineType2.PUBLIC_FEDERATED);
            case 9: {
                ActionSink fragment = new ActionSink();
                fragment.setArguments(new Bundle());
                return fragment;
            }
            default:
                return new Fragment();
        }
    }

    private static Fragment timeline(TimelineType2 type) {
        StatusListFragment fragment = new StatusListFragment();
        Bundle args = new Bundle(3);
        args.putString("kind", type.name());
        args.putString("id", null);
        args.putBoolean("arg.enable.swipe.to.refresh", true);
        fragment.setArguments(args);
        return fragment;
    }
}
