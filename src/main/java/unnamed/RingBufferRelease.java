/*
 * Cancel handle tied to one position in a SubscriptionService slot array.
 */
package unnamed;

public final class RingBufferRelease implements CancelHandle {

  public final SubscriptionService buffer;

  public final long index;

  public final Object item;

  public final Waiter slot;

  public RingBufferRelease(
      SubscriptionService buffer,
      long index,
      Object item,
      Waiter slot
  ) {

  this.buffer = buffer;

        this.index = index;

        this.item = item;

        this.slot = slot;
      }

  // Frees this entry's slot, but only while the buffer still holds it there.
  @Override
   public final void cancel() {

  var buffer = this.buffer;

  // All the checks and the clear run while holding the buffer's monitor, so other code that
  // synchronizes on it cannot interleave.
  synchronized(buffer) {

  if (index < buffer.headIndex()) return;

  var slots = buffer.slots;

  // The mask assumes a power-of-two length; with 8 slots, index 13 lands in slot 5, and a
  // different occupant means the slot was reused.
  if (slots[(int) index & (slots.length - 1)] != this) return;

  SlotArrays.clearSlot(slots, index, SlotArrays.EMPTY);

  buffer.removeSlot();
}
}
}
