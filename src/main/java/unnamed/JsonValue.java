/*
 * Base of a JSON value tree. The scalar getters throw UnsupportedOperationException carrying the
 * subclass name unless a subclass overrides them, getAsJsonArray and getAsJsonObject cast only
 * when the runtime type matches, and toString writes the value into a string through a stream
 * writer.
 */
package unnamed;

import java.io.IOException;

public abstract class JsonValue {
   public JsonValue asNull() {
      return DefaultKey.INSTANCE;
   }

   public boolean getAsBoolean() {
      throw new UnsupportedOperationException(this.getClass().getSimpleName());
   }

   public double getAsDouble() {
      throw new UnsupportedOperationException(this.getClass().getSimpleName());
   }

   public final JsonArray getAsJsonArray() {
      if (this instanceof JsonArray) {
         return (JsonArray) this;
      } else {
         // fail receives this value and the message prefix; null comes back only if that call
         // returns instead of throwing.
         ErrorReporter.fail(this, "Not a JSON Array: ");
         return null;
      }
   }

   public final JsonObject getAsJsonObject() {
      if (this instanceof JsonObject) {
         return (JsonObject) this;
      } else {
         ErrorReporter.fail(this, "Not a JSON Object: ");
         return null;
      }
   }

   public int getAsInt() {
      throw new UnsupportedOperationException(this.getClass().getSimpleName());
   }

   public long getAsLong() {
      throw new UnsupportedOperationException(this.getClass().getSimpleName());
   }

   public String getAsString() {
      throw new UnsupportedOperationException(this.getClass().getSimpleName());
   }

   @Override
   public final String toString() {
      String result;
      try {
         StringBuilder builder = new StringBuilder();
         JsonStreamWriter writer = new JsonStreamWriter(new BuilderWriter(builder));
         writer.mode = 1;
         com.google.gson.internal.bind.b.z.c(writer, this);
         result = builder.toString();
      } catch (IOException e) {
         CollectionFactory.throwAssertion(e);
         result = null;
      }

      return result;
   }
}
