/*
 * Enumerates five transaction commands: END, ROLLBACK and three BEGIN variants.
 */
package unnamed;

public enum TransactionCommand {
  END,
  ROLLBACK,
  BEGIN_EXCLUSIVE,
  BEGIN_IMMEDIATE,
  BEGIN_DEFERRED;

  TransactionCommand() {
  }
}
