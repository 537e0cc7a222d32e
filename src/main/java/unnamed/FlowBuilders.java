package unnamed;

public abstract class FlowBuilders {
   public static final int DEFAULT_CONCURRENCY_VALUE;

   static {
      DEFAULT_CONCURRENCY_VALUE = 0;
      // Default 16, accepted range 1 to 2147483647.
      CommonUtils2.getLongProperty("kotlinx.coroutines.flow.defaultConcurrency", 16L, 1L, 2147483647L);
   }

   public static final Effect createChannelFlow(br2 block, vz2 transform) {
      // Overflow policy is SUSPEND, and capacity -2 is passed on unchanged.
      bt0 overflow = bt0.SUSPEND;
      ef2 context = ef2.n;
      return new Effect(transform, block, context, -2, overflow);
   }
}
