package unnamed;


/**
 * Type 0 checks a repository version against storageId.
 */
public final class DeferredTask implements Provider2 {
   public final byte type;
   public final Object state;
   public final long storageId;

   public DeferredTask(byte type, long storageId, Object state) {
      this.type = type;
      this.state = state;
      this.storageId = storageId;
   }

   public final Object invoke() {
      byte type = this.type;
      long id = this.storageId;
      Object target = this.state;
      boolean matches = false;
      switch (type) {
         case 0: {
            AccountManager repository = (AccountManager)target;
            // True only while the repository version still equals the captured id.
            if (repository.version == id) {
               matches = true;
            }

            return matches;
         }
         default:
            // Kinds 1 and up (the HTTP/2 connection's and the web socket's pings) are ConnectionPingTask's.
            throw new IllegalArgumentException("kind " + type);
      }
   }
}
