package unnamed;

import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts logged in on this device and which one is active. At most one account is active:
 * saving an account marked active makes it the active one and marks every other one inactive.
 * Made with the account table's DAO, it starts with the stored rows and keeps each change in them.
 */
public final class AccountManager {
    public Account activeAccount;
    public final List<Account> accounts = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Counts the changes to the stored accounts, so a reader can tell an entry it read still stands. */
    public volatile long version;
    /** The account table's DAO, where the accounts are also written to the database. */
    public DelegateHolder cache;

    public AccountManager(List<Account> stored) {
        for (Account account : stored) {
            account.keepDetails();
            accounts.add(account);
            if (account.isActive && activeAccount == null) {
                activeAccount = account;
            }
        }
    }

    /** The accounts stored in the database of this account DAO, which keeps them from now on. */
    @SuppressWarnings("unchecked")
    public AccountManager(DelegateHolder cache) {
        this((List<Account>) Coroutines2.launch(cache.host, true, false, connection -> cache.listener.getAll((SQLiteConnection) connection)));
        this.cache = cache;
    }

    /**
     * Stores the account: a new one (id 0) gets the id its row is given by the table (never one
     * handed out before) and joins the list, a known one is replaced by it.
     */
    public void saveAccount(Account account) {
        if (account.id == 0) {
            account.id = (Long) Coroutines2.launch(cache.host, false, true, connection -> cache.listener.insertAndGetId((SQLiteConnection) connection, account));
        }
        // The rows are written once the lock is let go: a database transaction under way may wait for it.
        for (Account changed : keep(account)) {
            store(changed);
        }
    }

    /** saveAccount's change of the list: the accounts whose rows it changed. */
    private synchronized List<Account> keep(Account account) {
        List<Account> changed = new ArrayList<>();
        account.keepDetails();
        int index = indexOf(account.id);
        if (index < 0) {
            accounts.add(account);
        } else {
            accounts.set(index, account);
        }
        if (account.isActive) {
            for (Account other : accounts) {
                if (other != account && other.isActive) {
                    other.isActive = false;
                    changed.add(other);
                }
            }
            activeAccount = account;
        } else if (activeAccount != null && activeAccount.id == account.id) {
            activeAccount = null;
        }
        changed.add(account);
        version++;
        return changed;
    }

    /** Same as saveAccount; callers use it after changing a setting of a stored account. */
    public void updateAccount(Account account) {
        saveAccount(account);
    }

    /**
     * Removes the stored account; when it was the active one, the first account left becomes
     * active. Answers the active account afterwards, or null when none is left.
     */
    public Account removeAccount(Account account) {
        Account next = drop(account);
        new AccountStoreTask(this, account, (byte) 0).get();
        if (next != null) {
            store(next);
        }
        return activeAccount;
    }

    /** removeAccount's change of the list: the account it made active, or null. */
    private synchronized Account drop(Account account) {
        int index = indexOf(account.id);
        if (index >= 0) {
            accounts.remove(index);
        }
        Account next = null;
        if (activeAccount != null && activeAccount.id == account.id) {
            activeAccount = null;
            if (!accounts.isEmpty()) {
                next = accounts.get(0);
                next.isActive = true;
                activeAccount = next;
            }
        }
        version++;
        return next;
    }

    /** Whether an account is signed in and active. */
    public synchronized boolean isActive() {
        return activeAccount != null;
    }

    /** The stored account with this id, or null. */
    public synchronized Account getAccountById(long accountId) {
        int index = indexOf(accountId);
        return index < 0 ? null : accounts.get(index);
    }

    /** A copy of the list of stored accounts, in the order they were first stored. */
    public synchronized ArrayList<Account> getAccounts() {
        return new ArrayList<>(accounts);
    }

    public ArrayList<Account> getAllAccounts() {
        return getAccounts();
    }

    /** Writes the account's row, in a transaction of the database. */
    private void store(Account account) {
        Coroutines2.launch(cache.host, false, true, connection -> {
            cache.listener.insert((SQLiteConnection) connection, account);
            return UnitValue.INSTANCE;
        });
    }

    private int indexOf(long accountId) {
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).id == accountId) {
                return i;
            }
        }
        return -1;
    }
}
