package unnamed;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes the fragment of a main-screen tab from the tab's arguments (see SliderTabHelpers.createTab):
 * kind 3 Home, 4 Direct, 5 Hashtag, 6 List, 7 Chats, 8 Group, 9 Notifications, 10 Local,
 * 11 Federated, 12 Bubble, 13 Social. The timelines are the timeline fragment with the arguments
 * MiscHelper.newTimelineFragment gives it (a list's or group's id the tab's first argument), the
 * hashtag tab with those of MiscHelper.newTagFragment (the tab's arguments are its tags);
 * Notifications is the notifications pane ActionSink as CommonUtils.createEmptyFragment makes it;
 * Chats is the chat list DirectMessagesFragment; Direct is the conversations list ConversationsPane.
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
            case 12:
                return timeline(TimelineType2.PUBLIC_BUBBLE);
            case 13:
                return timeline(TimelineType2.PUBLIC_SOCIAL);
            case 6:
                return timeline(TimelineType2.LIST, (String) ((List) arguments).get(0));
            case 8:
                return timeline(TimelineType2.GROUP, (String) ((List) arguments).get(0));
            case 5: {
                StatusListFragment fragment = new StatusListFragment();
                Bundle args = new Bundle(3);
                args.putString("kind", "TAG");
                args.putStringArrayList("hastags", new ArrayList<String>((List) arguments));
                args.putBoolean("arg.enable.swipe.to.refresh", true);
                fragment.setArguments(args);
                return fragment;
            }
            case 4:
                return new ConversationsPane();
            case 7:
                return new DirectMessagesFragment();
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
        return timeline(type, null);
    }

    /** The timeline fragment of the kind, for the list's, group's or account's id (the profile's pages too). */
    public static Fragment timeline(TimelineType2 type, String id) {
        StatusListFragment fragment = new StatusListFragment();
        Bundle args = new Bundle(3);
        args.putString("kind", type.name());
        args.putString("id", id);
        args.putBoolean("arg.enable.swipe.to.refresh", true);
        fragment.setArguments(args);
        return fragment;
    }
}
