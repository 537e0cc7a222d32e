/*
 * Callback for SparkButton toggles that receives the button and its new checked state and returns
 * a boolean.
 */
package unnamed;

import at.connyduck.sparkbutton.SparkButton;

public interface SparkButtonListener {
    boolean onToggle(SparkButton sparkButton, boolean checked);
}
