package unnamed;

/**
 * The type of AppDatabase's draft DAO. Callers cast it to DraftDaoImpl, which holds the queries.
 */
public interface DraftDao {
}
