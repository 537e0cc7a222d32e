package unnamed;

/** Takes a reaction picked for an announcement (AnnouncementsClickHandler). */
public interface ReactionListener {
    void onReactionSelected(String announcementId, boolean reacted, String reactionName);
}
