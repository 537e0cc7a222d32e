package unnamed;

/**
 * Told the new column count after an AdminColumnsLayout switches between one and two columns.
 */
public interface ColumnsChangedListener {
    void invoke(int columns);
}
