/*
 * Iterates over a segmented channel by claiming receive cells. hasNext2 takes the next receive
 * index from the channel's counter and finds its segment and cell. It then either takes an element
 * at once, moves on to a later cell when told to retry, or registers this iterator as the cell's
 * waiter and suspends. The element found is cached in nextValue, which next returns and resets, so
 * each next call needs a hasNext2 call before it. continuation holds the suspended caller so that
 * onCancellation can forward to it.
 */
package unnamed;

public final class ChannelIterator implements ChannelIteratorApi {
   public final CoroutineContextHolder channel;
   /**
    * UNINITIALIZED means nothing is fetched yet. CLOSED means the channel was found closed. Any
    * other value is an element that hasNext2 took and next has not yet returned.
    */
   public Object nextValue;
   /**
    * Non-null only while hasNext2 is registered as a cell's waiter; it is cleared once a result is
    * stored.
    */
   public Emitter2 continuation;

   public ChannelIterator(CoroutineContextHolder channel) {
      this.channel = channel;
      this.nextValue = ChannelConstants.UNINITIALIZED;
   }

   public Object hasNext2(vh1 completion) {
      try {
         Object current = this.nextValue;
         boolean hasValue = true;
         // A value that is already cached makes hasNext2 return true without claiming another
         // cell, so repeated hasNext calls never consume extra elements.
         if (current == ChannelConstants.UNINITIALIZED || current == ChannelConstants.CLOSED) {
            CoroutineContextHolder channel = this.channel;
            ChannelSegment segment = (ChannelSegment)CoroutineContextHolder.receiveSegmentUpdater.get(channel);

            while(true) {
               if (channel.isClosedForReceive()) {
                  this.nextValue = ChannelConstants.CLOSED;
                  Throwable cause = channel.closeCause();
                  if (cause != null) {
                     // A channel closed with a cause makes hasNext2 throw that cause instead of
                     // returning false.
                     throw cause;
                  }

                  hasValue = false;
                  break;
               }

               // getAndIncrement gives each receive attempt its own cell index, even when
               // receivers run concurrently.
               long receiveIndex = CoroutineContextHolder.receiversCounterUpdater.getAndIncrement(channel);
               long segmentSize = ChannelConstants.SEGMENT_SIZE;
               // For example, with a segment size of 32, receive index 70 maps to segment 2, cell
               // 6.
               long segmentId = receiveIndex / segmentSize;
               int cellIndex = (int)(receiveIndex % segmentSize);
               ChannelSegment cellSegment;
               if (segment.id != segmentId) {
                  // A null result means no segment can serve this index, so the loop claims a
                  // fresh index.
                  cellSegment = channel.findSegmentReceive(segmentId, segment);
                  if (cellSegment == null) {
                     continue;
                  }
               } else {
                  cellSegment = segment;
               }

               Object element = channel.updateCellReceive(cellSegment, cellIndex, receiveIndex, null);
               // With no waiter passed in, the update yields an element, RETRY_MARK (move on to
               // another index), or SUSPEND_MARK (nothing there yet); a RESUME_MARK falls through
               // to the unreachable error.
               if (element != ChannelConstants.RESUME_MARK) {
                  if (element == ChannelConstants.RETRY_MARK) {
                     // The segment is released only when senders have already claimed past this
                     // index.
                     if (receiveIndex < channel.getSendersCounter()) {
                        cellSegment.release();
                     }

                     segment = cellSegment;
                     continue;
                  }

                  if (element == ChannelConstants.SUSPEND_MARK) {
                     CoroutineContextHolder waitingChannel = this.channel;
                     Emitter2 cont = CoroutineFlowUtils.getOrCreateChannelWaiter(CommonUtils2.intercepted(completion));

                     waiting: {
                        try {
                           // continuation is set before the iterator is stored in the cell, so it
                           // is already in place when anything reaches the waiter through that
                           // cell.
                           this.continuation = cont;
                           Object result = waitingChannel.updateCellReceive(cellSegment, cellIndex, receiveIndex, this);
                           // RESUME_MARK means the iterator now waits in the cell; the cell's
                           // position is handed to the waiter, and the caller stays suspended
                           // until it is resumed through it.
                           if (result == ChannelConstants.RESUME_MARK) {
                              this.onCancellation(cellSegment, cellIndex);
                           } else {
                              if (result == ChannelConstants.RETRY_MARK) {
                                 if (receiveIndex < waitingChannel.getSendersCounter()) {
                                    cellSegment.release();
                                 }

                                 // After a retry, the search restarts from the channel's current
                                 // receive segment, still with this iterator as the waiter.
                                 ChannelSegment retrySegment = (ChannelSegment)CoroutineContextHolder.receiveSegmentUpdater.get(waitingChannel);

                                 // keep trying further cells while registered as the waiter
                                 while(true) {
                                    if (waitingChannel.isClosedForReceive()) {
                                       // The waiter is taken and cleared before it is resumed, so
                                       // continuation never points at a waiter that has already
                                       // been resumed.
                                       Emitter2 waiter = this.continuation;
                                       this.continuation = null;
                                       this.nextValue = ChannelConstants.CLOSED;
                                       Throwable cause = channel.closeCause();
                                       if (cause == null) {
                                          // A close without a cause resumes the caller with false;
                                          // a close with a cause resumes it with a failure holding
                                          // that cause.
                                          waiter.resumeWith(Boolean.FALSE);
                                          break waiting;
                                       }

                                       waiter.resumeWith(new FailureResult(cause));
                                       break waiting;
                                    }

                                    long retryIndex = CoroutineContextHolder.receiversCounterUpdater.getAndIncrement(waitingChannel);
                                    long retrySegmentSize = ChannelConstants.SEGMENT_SIZE;
                                    long retrySegmentId = retryIndex / retrySegmentSize;
                                    int retryCellIndex = (int)(retryIndex % retrySegmentSize);
                                    if (retrySegment.id != retrySegmentId) {
                                       ChannelSegment found = waitingChannel.findSegmentReceive(retrySegmentId, retrySegment);
                                       if (found == null) {
                                          continue;
                                       }

                                       retrySegment = found;
                                    }

                                    Object retryResult = waitingChannel.updateCellReceive(retrySegment, retryCellIndex, retryIndex, this);
                                    if (retryResult == ChannelConstants.RESUME_MARK) {
                                       this.onCancellation(retrySegment, retryCellIndex);
                                       break waiting;
                                    }

                                    if (retryResult == ChannelConstants.RETRY_MARK) {
                                       if (retryIndex < waitingChannel.getSendersCounter()) {
                                          retrySegment.release();
                                       }
                                       continue;
                                    }

                                    // Because this iterator is passed as the waiter, being told to
                                    // suspend again is treated as an error.
                                    if (retryResult == ChannelConstants.SUSPEND_MARK) {
                                       throw new IllegalStateException("unexpected");
                                    }

                                    // Any other result is an element: it is cached, and control
                                    // reaches the resume with true below.
                                    retrySegment.release();
                                    this.nextValue = retryResult;
                                    this.continuation = null;
                                    break;
                                 }
                              } else {
                                 cellSegment.release();
                                 this.nextValue = result;
                                 this.continuation = null;
                              }

                              // Both paths that found an element end here and resume the waiter
                              // with true.
                              cont.resume(Boolean.TRUE, null);
                           }
                        } catch (Throwable e) {
                           // If anything throws while registering, the waiter's claim is released
                           // before the exception propagates.
                           cont.releaseClaimed();
                           throw e;
                        }
                     }

                     return cont.getResult();
                  }

                  cellSegment.release();
                  // An element was taken without suspending, so it is cached and the loop exits to
                  // return true.
                  this.nextValue = element;
                  break;
               }

               // Reached only when an update made with no waiter returned RESUME_MARK, which is
               // treated as an error.
               CollectionFactory.throwIllegalState("unreachable");
               return null;
            }
         }

         return hasValue;
      } catch (Throwable thrown) {
         // sneakyThrow lets checked throwables, such as a close cause, escape without a throws
         // clause.
         throw sneakyThrow(thrown);
      }
   }

   public Object next() {
      try {
         Object current = this.nextValue;
         if (current != ChannelConstants.UNINITIALIZED) {
            // Resetting first means the next call to next fails until hasNext2 runs again.
            this.nextValue = ChannelConstants.UNINITIALIZED;
            if (current == ChannelConstants.CLOSED) {
               // If hasNext2 found the channel closed, next throws the channel's close cause.
               Throwable cause = this.channel.getCloseCause();
               throw cause;
            } else {
               return current;
            }
         } else {
            CollectionFactory.throwIllegalState("`hasNext()` has not been invoked");
            return null;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void onCancellation(RefCountedNode segment, int index) {
      // This only has an effect while hasNext2 is suspended, because continuation is null at all
      // other times.
      Emitter2 cont = this.continuation;
      if (cont != null) {
         cont.onCancellation(segment, index);
      }

   }

   // rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
