/*
 * Model holding one mutable text string on top of BaseModel.
 */
package unnamed;

public final class TextValue2 extends BaseModel {
    public String text;
}
