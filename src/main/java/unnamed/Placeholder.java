/*
 * BaseComponent subclass whose only code is a call to super().
 */
package unnamed;

public final class Placeholder extends BaseComponent {

  public Placeholder() {

    super(

    );
  }
}
