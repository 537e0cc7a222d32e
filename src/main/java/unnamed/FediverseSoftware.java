/*
 * Declares three constants naming kinds of fediverse server software.
 */
package unnamed;

public enum FediverseSoftware {
    PLEROMA,
    AKKOMA,
    MITRA;
}
