/*
 * Two home timeline modes, HOME and ALL_BUT_PROFILES, with ordinals 0 and 1.
 */
package unnamed;

public enum HomeTimelineMode {
   HOME,
   ALL_BUT_PROFILES;
}
