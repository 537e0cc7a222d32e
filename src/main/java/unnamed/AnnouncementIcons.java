package unnamed;

/** An announcement's icon by the key the server keeps; no key or an unknown one is INFO. */
public final class AnnouncementIcons {
    private AnnouncementIcons() {
    }

    public static AnnouncementIcon fromKey(String key) {
        for (AnnouncementIcon icon : AnnouncementIcon.values()) {
            if (icon.getKey().equals(key)) {
                return icon;
            }
        }
        return AnnouncementIcon.INFO;
    }
}
