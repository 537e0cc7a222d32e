/*
 * Callback interface for open and close events, plus attach and detach events that each carry a
 * BackEventHolder.
 */
package unnamed;

public interface StatusListener {
   void onOpen();

   void onAttach(BackEventHolder event);

   void onDetach(BackEventHolder event);

   void onClose();
}
