/*
 * Interface for items that report whether they are currently selected.
 */
package unnamed;

public interface Selectable {
    public boolean isSelected();
}
