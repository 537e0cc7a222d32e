package unnamed;

/**
 * A maintenance task's form as typed (AdminMaintenanceActivity.buildRequest, which names it
 * MaintenanceRequest, the request the area runs): each field's text, empty where none, and the
 * value of the queue chosen.
 */
public final class MaintenanceDraft {
    public final String days;
    public final String domain;
    public final String email;
    public final String message;
    public final String urls;
    public final String queue;

    public MaintenanceDraft(String days, String domain, String email, String message, String urls, String queue) {
        this.days = days;
        this.domain = domain;
        this.email = email;
        this.message = message;
        this.urls = urls;
        this.queue = queue;
    }
}
