package unnamed;

/** A change the admin screens share about something of one admin account (a report, ...). */
public interface AccountChange {
    long getAccountId();
}
