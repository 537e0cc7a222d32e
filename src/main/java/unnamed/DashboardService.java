package unnamed;

/**
 * The dashboard area of an admin backend (the server's measures over a period). The clients only hold
 * it; its members come with the dashboard loaders.
 */
public interface DashboardService {
}
