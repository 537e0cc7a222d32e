package unnamed;

/**
 * Where an announcement stands for the admin list's sections: active (published, begun and not
 * ended), scheduled (published, not begun) or ended; in that order, the sections' order.
 */
public enum AnnouncementStatus {
    ACTIVE,
    SCHEDULED,
    ENDED
}
