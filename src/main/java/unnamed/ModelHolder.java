package unnamed;

public final class ModelHolder {
   public final RequestRenderer renderer;
   public final StreamingRequest model;

   public ModelHolder(final PolicyProvider policyProvider, final StreamingRequest model) {
      // Fails fast on a null model before the renderer reads `model.source`.
      model.getClass();
      this.model = model;
      this.renderer = new RequestRenderer(model.source, policyProvider);
   }
}
