/*
 * Base for splice commands whose toString names the runtime subclass, such as "SCTE-35 splice
 * command: type=Foo" for a subclass Foo.
 */
package unnamed;

public abstract class SpliceCommand implements SpliceCommandBase {
   @Override
   public String toString() {
      return "SCTE-35 splice command: type=" + this.getClass().getSimpleName();
   }
}
