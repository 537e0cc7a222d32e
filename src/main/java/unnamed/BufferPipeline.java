/*
 * Chains audio processors so each step's output buffer becomes the next step's input, and tracks
 * when the final output has drained. process repeatedly pulls data through the steps and passes
 * end of stream down the chain; outputs holds one current output buffer per step, indexed the same
 * as steps. Equality compares the bufferList elements in order by identity, while the hash is the
 * list's own hashCode.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor;
import com.google.common.collect.ImmutableList;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class BufferPipeline {
   public final ImmutableList bufferList;
   public final ArrayList steps;
   /**
    * lastIndex comes from this array's length, so steps must hold at least as many processors as
    * outputs has entries before process or isOutputEnded runs.
    */
   public ByteBuffer[] outputs;
   public boolean inputEnded;

   public BufferPipeline(ImmutableList bufferList) {
      this.bufferList = bufferList;
      this.steps = new ArrayList();
      this.outputs = new ByteBuffer[0];
      AudioProcessor.AudioFormat format = AudioProcessor.AudioFormat.NOT_SET;
      this.inputEnded = false;
   }

   public final int lastIndex() {
      return this.outputs.length - 1;
   }

   public final boolean isOutputEnded() {
      // True only when input has ended, the last step reports ended and its output buffer has no
      // unread bytes.
      return this.inputEnded
         && ((AudioProcessor)this.steps.get(this.lastIndex())).isEnded()
         && !this.outputs[this.lastIndex()].hasRemaining();
   }

   public final boolean isEnded() {
      return !this.steps.isEmpty();
   }

   public final void process(ByteBuffer inputBuffer) {
      boolean didWriteOutput = true;

      // Keep feeding the steps until none of them consumes input or produces output
      while (didWriteOutput) {
         didWriteOutput = false;

         for (int index = 0; index <= this.lastIndex(); index++) {
            // A step is fed only after its previous output is fully read, so unread data is not
            // replaced before the next step takes it.
            if (!this.outputs[index].hasRemaining()) {
               AudioProcessor audioStep = (AudioProcessor)this.steps.get(index);
               if (audioStep.isEnded()) {
                  // Once a step has ended and its output is drained, end of stream is queued on
                  // the following step; the last step has no successor.
                  if (!this.outputs[index].hasRemaining() && index < this.lastIndex()) {
                     ((AudioProcessor)this.steps.get(index + 1)).queueEndOfStream();
                  }
               } else {
                  ByteBuffer inputToStep;
                  if (index > 0) {
                     inputToStep = this.outputs[index - 1];
                  } else if (inputBuffer.hasRemaining()) {
                     inputToStep = inputBuffer;
                  } else {
                     // The first step gets an empty buffer once the caller's input has no bytes
                     // left.
                     inputToStep = AudioProcessor.EMPTY_BUFFER;
                  }

                  long remainingBytesConsumed = inputToStep.remaining();
                  audioStep.queueInput(inputToStep);
                  this.outputs[index] = audioStep.getOutput();
                  // Progress means bytes were taken from the input or output is waiting; e.g.
                  // input falling from 100 to 40 remaining counts 60 consumed, so the outer loop
                  // runs again.
                  didWriteOutput |= remainingBytesConsumed - inputToStep.remaining() > 0L || this.outputs[index].hasRemaining();
               }
            }
         }
      }
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof BufferPipeline)) {
         return false;
      } else {
         ImmutableList thatBufferList = ((BufferPipeline)o).bufferList;
         ImmutableList thisBufferList = this.bufferList;
         if (thisBufferList.size() != thatBufferList.size()) {
            return false;
         } else {
            for (int i = 0; i < thisBufferList.size(); i++) {
               if (thisBufferList.get(i) != thatBufferList.get(i)) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      return this.bufferList.hashCode();
   }
}
