/*
 * Persists an account's moderation permissions in SharedPreferences under keys built from the
 * domain and account id. savePermissions first writes the role's permission names as a string set
 * under "adminPermissions_<domain>:<id>". Then, only when server capabilities are known, it picks
 * a resolver by the server's software family and stores the resulting AdminPermissions as JSON
 * under CoreUtils.adminRoleKey. loadPermissions reads that JSON key back and turns a missing
 * account, a missing key or unreadable JSON into AdminPermissions.NONE. Both methods share one
 * JSON shape: "kind" and "permissions" hold enum constant names, and "name" is optional.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public final class PermissionStore {
    public final SharedPreferences preferences;

    public PermissionStore(SharedPreferences preferences) {
        // Fails with NullPointerException at construction when preferences is null.
        preferences.getClass();
        this.preferences = preferences;
    }

    public final AdminPermissions savePermissions(String domain, Account3 activeAccount, ServerCapabilities serverCapabilities) {
        try {
            domain.getClass();
            activeAccount.getClass();
            Role role = activeAccount.getRole();
            List roleNames = role != null ? role.getPermissionNames() : null;
            if (roleNames == null) {
                // A missing role or name list becomes empty, which removes the stored set below.
                roleNames = KotlinEmptyList.n;
            }
            Set roleNamesSet = CollectionFunctions.J0(roleNames);
            SharedPreferences sharedPreferences = preferences;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.getClass();
            // An empty set removes the key rather than storing an empty set.
            if (roleNamesSet.isEmpty()) {
                editor.remove("adminPermissions_" + domain + ":" + activeAccount.getId());
            } else {
                editor.putStringSet("adminPermissions_" + domain + ":" + activeAccount.getId(), roleNamesSet);
            }
            // Applied before resolution starts, so this set stays written even if a later step
            // throws.
            editor.apply();
            ServerCapabilities capabilities;
            // Both null and ServerCapabilities.UNKNOWN end up as null, which skips resolution,
            // leaves the JSON key untouched and makes the method return null.
            if (serverCapabilities != null) {
                ServerCapabilities candidate = serverCapabilities;
                if (serverCapabilities == ServerCapabilities.UNKNOWN) {
                    candidate = null;
                }
                capabilities = candidate;
            } else {
                capabilities = null;
            }

            AdminPermissions permissions;
            if (capabilities != null) {
                try {
                    ApiType family = capabilities.getSoftwareFamily();
                    int branch;
                    // A missing software family maps to -1 and gives AdminPermissions.NONE without
                    // calling any resolver.
                    if (family == null) {
                        branch = -1;
                    } else {
                        // The family's branch: 1 Mastodon, 2 Pleroma, 3 GoToSocial, 4 Misskey, 5 Mitra.
                        switch (family) {
                            case MASTODON: branch = 1; break;
                            case PLEROMA: branch = 2; break;
                            case GOTOSOCIAL: branch = 3; break;
                            case MISSKEY: branch = 4; break;
                            // Every family other than the four named cases falls into branch 5 and
                            // goes to AdminFacade.
                            default: branch = 5; break;
                        }
                    }
                    switch (branch) {
                        case -1:
                            permissions = AdminPermissions.NONE;
                            break;
                        case 1:
                            MastodonAdminApi.Companion.getClass();
                            permissions = MastodonAdminApi.Companion.resolveAccount(activeAccount, capabilities);
                            break;
                        case 2:
                            AdminApiClient.Companion.getClass();
                            permissions = AdminApiClient.Companion.roleFor(activeAccount, capabilities);
                            break;
                        case 3:
                            GoToSocialAdminClient.Companion.getClass();
                            permissions = GoToSocialAdminClient.Companion.resolveRole(activeAccount, capabilities);
                            break;
                        case 4:
                            MisskeyAdminApi.Companion.getClass();
                            permissions = MisskeyAdminApi.Companion.resolveRole(activeAccount, capabilities);
                            break;
                        case 5:
                            AdminFacade.Companion.getClass();
                            permissions = AdminFacade.Companion.permissionsFor(activeAccount, capabilities);
                            break;
                        // branch only ever holds -1 to 5 here, so this default cannot be reached.
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } catch (RuntimeException exception) {
                    Timber.Forest.getClass();
                    permissions = AdminPermissions.NONE;
                }

                String accountId = activeAccount.getId();
                accountId.getClass();
                permissions.getClass();
                SharedPreferences sharedPrefs = preferences;
                Set permissionsX = permissions.permissions;
                SharedPreferences.Editor editor1 = sharedPrefs.edit();
                editor1.getClass();
                Role2 role1 = permissions.kind;
                // With no kind and no permissions the key is removed instead of storing an empty
                // object.
                if (role1 == null && permissionsX.isEmpty()) {
                    editor1.remove(CoreUtils.adminRoleKey(domain, accountId));
                } else {
                    String key = CoreUtils.adminRoleKey(domain, accountId);
                    JSONObject jsonObject = new JSONObject();
                    if (role1 != null) {
                        // Enum names are written so loadPermissions can find the constants again
                        // by name.
                        jsonObject.put("kind", role1.name());
                    }

                    String displayName = permissions.name;
                    // name is left out when null; loadPermissions checks has("name") and so reads
                    // it back as null.
                    if (displayName != null) {
                        jsonObject.put("name", displayName);
                    }

                    // Permission names go into the array in the set's iteration order. For
                    // example, kind K, name "Mod" and permissions P1, P2 give
                    // {"kind":"K","name":"Mod","permissions":["P1","P2"]}.
                    ArrayList names = new ArrayList(
                            IterableHelpers.H(permissionsX, 10)
                    );
                    Iterator iterator = permissionsX.iterator();

                    while (iterator.hasNext()) {
                        ModerationPermission p = (ModerationPermission) iterator.next();
                        names.add(
                                p.name()
                        );
                    }

                    JSONArray array = new JSONArray(names);
                    jsonObject.put("permissions", array);
                    String serialized = jsonObject.toString();
                    serialized.getClass();
                    editor1.putString(key, serialized);
                }

                editor1.apply();
            } else {
                // null here keeps the unknown-capabilities case apart from a resolved
                // AdminPermissions.NONE.
                permissions = null;
            }

            return permissions;
        } catch (Throwable thrown) {
            // Any throwable leaves unchanged, including checked ones such as JSONException from
            // put; an editor that was already applied is not undone.
            throw sneakyThrow(thrown);
        }
    }

    public final AdminPermissions loadPermissions(Account account) {
        // A null account or an empty account id gives NONE without touching preferences.
        if (account != null && account.accountId.length() != 0) {
            String domain = account.domain;
            String accountId = account.accountId;
            domain.getClass();
            accountId.getClass();
            String key = CoreUtils.adminRoleKey(domain, accountId);
            SharedPreferences sharedPrefs = preferences;
            String serialized = sharedPrefs.getString(key, null);
            // A missing key, never written or removed by savePermissions, gives NONE.
            if (serialized == null) {
                return AdminPermissions.NONE;
            } else {
                try {
                    JSONObject json = new JSONObject(serialized);
                    JSONArray gson = json.optJSONArray("permissions");
                    Set perms;
                    if (gson != null) {
                        // Walks indices 0 to length-1 of the stored array.
                        IntRange indices = RangesKt.until(0, gson.length());
                        perms = new LinkedHashSet();
                        Iterator indexIterator = indices.iterator();
                        while (((IntIterator) indexIterator).hasNext()) {
                            int index = ((IntIterator) indexIterator).nextInt();
                            // Each stored string is compared against the ModerationPermission
                            // constants' names. A string matching none leaves null and is skipped,
                            // so unknown names are dropped.
                            Iterator candidates = ModerationPermission.getEntries().iterator();
                            Object match;
                            do {
                                Iterator entries = candidates;
                                if (!entries.hasNext()) {
                                    match = null;
                                    break;
                                }
                                match = entries.next();
                            } while (!jl3.c(((ModerationPermission) match).name(), gson.optString(index)));
                            ModerationPermission permission = (ModerationPermission) match;
                            if (permission != null) {
                                // The LinkedHashSet drops duplicates and keeps first-seen order.
                                perms.add(permission);
                            }
                        }
                    } else {
                        perms = null;
                    }

                    // A missing "permissions" array gives EmptySetHolder.n instead.
                    if (perms == null) {
                        perms = EmptySetHolder.n;
                    }

                    // Same scan for the kind; a missing or unknown kind string leaves kind null.
                    Iterator kinds = Role2.entries.iterator();
                    Object match;
                    do {
                        Iterator entries = kinds;
                        if (!entries.hasNext()) {
                            match = null;
                            break;
                        }
                        match = entries.next();
                    } while (!jl3.c(((Role2) match).name(), json.optString("kind")));

                    Role2 kind = (Role2) match;
                    String name = json.optString("name");
                    String displayName;
                    // optString returns a default when "name" is absent, so has() decides whether
                    // a name exists.
                    if (json.has("name")) {
                        displayName = name;
                    } else {
                        displayName = null;
                    }

                    return new AdminPermissions(kind, displayName, perms);
                } catch (JSONException exception) {
                    Timber.Forest.getClass();
                    return AdminPermissions.NONE;
                }
            }
        } else {
            return AdminPermissions.NONE;
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
