/*
 * Holds two fixed sets of type names, built once when the class loads and returned as they are by
 * the getters. One set holds interaction actions with their undo forms plus vote; the other holds
 * follow and unfollow.
 */
package unnamed;

import java.util.Set;

public abstract class NotificationTypes {

    public static final Set interactionTypes = ArrayUtils.setOf(new String[]{"favourite", "unfavourite", "reblog", "unreblog", "bookmark", "unbookmark", "react", "unreact", "vote"});

    public static final Set followTypes = ArrayUtils.setOf(new String[]{"follow", "unfollow"});

    public static Set getFollowTypes() {
        return NotificationTypes.followTypes;
    }

    public static Set getInteractionTypes() {
        return NotificationTypes.interactionTypes;
    }
}
