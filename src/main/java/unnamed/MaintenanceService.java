package unnamed;

/**
 * The maintenance area of an admin backend (server tasks an admin can run). The clients only hold
 * it; its members come with the backends that implement it.
 */
public interface MaintenanceService {
}
