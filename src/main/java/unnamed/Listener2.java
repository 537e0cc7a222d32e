/*
 * Single-method interface that receives one Account3 value per event.
 */
package unnamed;

public interface Listener2 {
   void onEvent(Account3 account);
}
