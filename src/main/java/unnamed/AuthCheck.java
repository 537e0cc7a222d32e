/*
 * Immutable auth result of a flag, a token and a user, compared and hashed on all three fields.
 */
package unnamed;

public final class AuthCheck {

  private final boolean ok;

  private final String token;

  private final MkUser user;

  /**
   * The only constructor gives ok false with null token and user, so its hashCode is 1237 * 31 *
   * 31 = 1188757.
   */
  public AuthCheck() {

    ok = false;

    token = null;

    user = null;
  }

public final boolean isOk() {

    return ok;
  }

  public final String getToken() {

    return token;
  }

  @Override
  public final boolean equals(Object other) {

    if (this == other) {

      return true;
    }

    if (!(other instanceof AuthCheck n)) {

      return false;
    }

    if (ok != n.ok) {

      return false;
    }

    if (!Objects2.equalsNullSafe(token, n.token)) {

      return false;
    }

    if (!Objects2.equalsNullSafe(user, n.user)) {

      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {

    var hash1 = Boolean.hashCode(ok) * 31;

    var hash2 =

        (hash1 + (token == null ? 0 : token.hashCode()))
            * 31;

    return hash2 + (user == null ? 0 : user.hashCode());
  }

  @Override
  public final String toString() {

    // Uses the label MkMiAuthCheck, and a null token or user prints as null.
    return "MkMiAuthCheck(ok=" + ok + ", token="
  + token + ", user=" + user + ")";
  }
}
