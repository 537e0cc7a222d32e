package unnamed

/** The queue of samples a MiscHelper of kind 5 is made for (the constructor does not keep it). */
class SampleBuffer
