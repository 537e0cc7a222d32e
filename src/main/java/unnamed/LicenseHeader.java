package unnamed;

/** The licences screen's first row (item_license_header, ContentAdapter's view type 0). */
public final class LicenseHeader {
    public static final LicenseHeader INSTANCE = new LicenseHeader();

    private LicenseHeader() {
    }
}
