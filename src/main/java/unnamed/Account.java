package unnamed;

/**
 * Interim stand-in until the data part (issue 4) lands its Account entity: only what the start
 * screens read. On a merge conflict take the data part's file.
 */
public class Account {
    public long id;
    public String domain;
    public String username;
    public String accessToken;
}
