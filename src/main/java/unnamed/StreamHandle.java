/*
 * Contract for an object that opens an input and an output DashboardHolder and releases what it
 * holds.
 */
package unnamed;

public interface StreamHandle {
   DashboardHolder openInput();

   DashboardHolder openOutput();

   void release();
}
