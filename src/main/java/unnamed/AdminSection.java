package unnamed;

/**
 * Eight section constants; their ordinals follow declaration order.
 */
public enum AdminSection {
  LINKS,
  POSTS,
  TAGS,
  PUBLISHERS,
  EDIT_TAGS,
  REVIEW,
  HASHTAGS,
  FIND_HASHTAGS;
}
