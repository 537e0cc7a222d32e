package unnamed;

/** Which image of the profile editor an open picker is for; NOTHING while none is open. */
public enum PickingTarget {
    NOTHING,
    AVATAR,
    HEADER
}
