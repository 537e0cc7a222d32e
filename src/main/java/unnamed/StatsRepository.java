package unnamed;

/** The admin screens' repository, which the admin view models take from the app's Koin scope. */
public interface StatsRepository {
}
