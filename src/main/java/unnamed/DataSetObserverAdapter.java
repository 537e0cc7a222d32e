/*
 * DataSetObserver that forwards adapter data events to its owner, whose type depends on the kind
 * byte: kind 0 casts it to CursorOwner, any other kind to DropDownPopup.
 */
package unnamed;

import android.database.DataSetObserver;

public final class DataSetObserverAdapter extends DataSetObserver {
  public final byte kind;
  public final Object owner;

  public DataSetObserverAdapter(Object owner, byte b) {
    super();
    this.kind = b;
    this.owner = owner;
  }

  public final void onChanged() {
    byte b = this.kind;
    Object obj = this.owner;
    switch (b) {
      case 0:
        CursorOwner cursorOwner = (CursorOwner) obj;
        // The flag is set before notifyDataSetChanged runs, so code reached from that call already
        // sees it true.
        cursorOwner.dirty = true;
        cursorOwner.notifyDataSetChanged();
        break;
      default:
        DropDownPopup dropDownPopup = (DropDownPopup) obj;
        // A popup that is not showing is left alone on change, while invalidation dismisses it
        // whether showing or not.
        if (dropDownPopup.popupWindow.isShowing()) {
          dropDownPopup.update();
        }
        break;
    }
  }

  public final void onInvalidated() {
    byte b = this.kind;
    Object obj = this.owner;
    switch (b) {
      case 0:
        CursorOwner cursorOwner = (CursorOwner) obj;
        cursorOwner.dirty = false;
        cursorOwner.notifyDataSetInvalidated();
        break;
      default:
        DropDownPopup dropDownPopup = (DropDownPopup) obj;
        dropDownPopup.dismiss();
        break;
    }
  }
}
