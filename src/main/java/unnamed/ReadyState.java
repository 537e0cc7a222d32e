package unnamed;

/**
 * Holds one loaded account together with its server capabilities, backend and role. Equality and
 * hashing cover all four fields.
 */
public final class ReadyState implements AccountLoadState {
   public final Account account;
   public final ServerCapabilities capabilities;
   public final AccountHolder backend;
   public final AdminPermissions role;
   /** The backend, under the name the domain profile's load (ProfileStateLoader) reads. */
   public final AccountHolder api;

   public ReadyState(Account account, ServerCapabilities capabilities, AccountHolder backend, AdminPermissions role) {
      super();
      this.account = account;
      this.capabilities = capabilities;
      this.backend = backend;
      this.role = role;
      this.api = backend;
   }

   /** The account's server (its host), as the domain profile's load (ProfileStateLoader) reads it. */
   public final Account getInstance() {
      return this.account;
   }

   /** The server's software, as the domain profile's load (ProfileStateLoader) reads it. */
   public final ServerCapabilities getDetection() {
      return this.capabilities;
   }

   public final Account getAccount() {
      return this.account;
   }

   public final AccountHolder getBackend() {
      return this.backend;
   }

   public final ServerCapabilities getCapabilities() {
      return this.capabilities;
   }

   public final AdminPermissions getRole() {
      return this.role;
   }

   public final Account account() {
      return this.account;
   }

   public final ServerCapabilities config() {
      return this.capabilities;
   }

   public final AdminPermissions permissions() {
      return this.role;
   }

   /** The backend, under the name the sign-ups model (SelectionViewModel) calls. */
   public final AccountHolder backend() {
      return this.backend;
   }

   /** The role, under the name the sign-ups model (SelectionViewModel) calls. */
   public final AdminPermissions role() {
      return this.role;
   }

   /**
    * The admin notifications' actions this account may take: reports where the server has them and
    * the role manages reports; the sign-ups queue and the accounts list where the server has the
    * accounts area and the role approves, or views, accounts.
    */
   public final AdminNotificationActions toSummary() {
      java.util.Set granted = this.role.permissions;
      boolean reports = this.backend.getReports() != null && granted.contains(ModerationPermission.MANAGE_REPORTS);
      boolean accountsArea = this.backend.getAccounts() != null;
      boolean view = granted.contains(ModerationPermission.VIEW_USERS);
      boolean approve = granted.contains(ModerationPermission.APPROVE_USERS);
      return new AdminNotificationActions(reports, accountsArea && approve, view, accountsArea && view, approve, accountsArea && approve && view);
   }

   /** What the role lets the admin notifications offer. */
   public final AdminPermissions moderationSettings() {
      return this.role;
   }

   /**
    * account and role are compared null-safely. capabilities and backend are dereferenced on this
    * side, so those two must be non-null here.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ReadyState)) {
         return false;
      } else {
         ReadyState state = (ReadyState)other;
         if (!Objects2.equalsNullSafe(this.account, state.account)) {
            return false;
         } else if (!this.capabilities.equals(state.capabilities)) {
            return false;
         } else if (!this.backend.equals(state.backend)) {
            return false;
         } else {
            return Objects2.equalsNullSafe(this.role, state.role);
         }
      }
   }

   /**
    * All four fields are dereferenced, so each must be non-null before the state is hashed. Equal
    * states hash alike because each field hash uses equals-consistent values.
    */
   public int hashCode() {
      return (
               ((31 * this.account.hashCode() + this.capabilities.hashCode()) * 31
                     + this.backend.hashCode())
                  * 31
            )
            + this.role.hashCode();
   }

   public String toString() {
      Account account = this.account;
      ServerCapabilities capabilities = this.capabilities;
      AccountHolder backend = this.backend;
      AdminPermissions role = this.role;
      StringBuilder builder = new StringBuilder("Ready(account=");
      builder.append(account);
      builder.append(", capabilities=");
      builder.append(capabilities);
      builder.append(", backend=");
      builder.append(backend);
      builder.append(", role=");
      builder.append(role);
      builder.append(")");
      return builder.toString();
   }
}
