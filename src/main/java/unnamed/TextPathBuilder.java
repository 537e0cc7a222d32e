/*
 * A text visitor that lays runs left to right on one baseline, starting at the constructor's x and
 * advancing by each run's measured width. The constructor chosen fixes mode and the type of
 * target, and both visitor methods branch on mode and cast target to match. The owner's state
 * supplies the paint, and its visibility decides whether a run contributes.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/** Walks text runs, either appending their outlines to a path (mode 0) or collecting their bounds (mode 1). */
public final class TextPathBuilder extends TextVisitor {

  public final EntrySerializer owner;
  public float cursorX;
  public final float baseY;

  public final Object target;
  /**
   * Set only by the constructors: 0 with a Path target, 1 with a RectF target.
   */
  public final byte mode;


  public TextPathBuilder(final EntrySerializer owner, final float cursorX, final float baseY) {
    mode = 1;
    this.owner = owner;
    // Starts empty; RectF.union on an empty rectangle takes on the first non-empty one, so the
    // bounds grow from the first contribution rather than from the origin.
    this.target = new RectF();
    this.cursorX = cursorX;
    this.baseY = baseY;
  }


  public TextPathBuilder(final EntrySerializer owner, final float cursorX, final float baseY, final Path dest) {
    mode = 0;
    this.owner = owner;
    this.cursorX = cursorX;
    this.baseY = baseY;
    this.target = dest;
  }

  /**
   * In both modes an SvgTextPath yields false and any other node true; mode 1 also adds the bounds
   * of the path that the text path names.
   */
  @Override
  public final boolean enterContainer(final SvgNode box) {
    switch (mode) {
      case 0: {
        boolean isText = true;
        if (!(box instanceof SvgTextPath)) {
          isText = false;
        }
        return !isText;
      }
      default: {
        boolean isOutsidePath;
        if (box instanceof SvgTextPath) {
          SvgTextPath tpath = (SvgTextPath)box;
          final String name = tpath.name;
          final BaseState state = box.document.resolve(name);
          isOutsidePath = false;
          if (state != null) {
            // The resolved node is cast to SvgPath, so a name resolving to another kind of node
            // throws ClassCastException; an unresolved name adds nothing.
            SvgPath path = (SvgPath) state;
            final PathBuilder pb = new PathBuilder(path.pathData);
            final Matrix matrix = path.matrix;
            final Path p = pb.path;
            if (matrix != null) {
              p.transform(matrix);
            }
            final RectF tmpRect = new RectF();
            p.computeBounds(tmpRect, true);
            ((RectF) this.target).union(tmpRect);
          }
        } else {
          isOutsidePath = true;
        }
        return isOutsidePath;
      }
    }
  }

  @Override
  public final void processText(final String text) {
    switch (mode) {
      case 0: {
        if (this.owner.isVisible()) {
          final Path tmpPath = new Path();
          ((RenderState) this.owner.state).paint.getTextPath(text, 0, text.length(), this.cursorX, this.baseY, tmpPath);
          ((Path) this.target).addPath(tmpPath);
        }
        // The cursor advances even when the owner is not visible, so hidden runs still push later
        // runs right: from x 10, a run measuring 14 moves the cursor to 24.
        final float f = this.cursorX;
        this.cursorX = ((RenderState) this.owner.state).paint.measureText(text) + f;
        break;
      }
      default: {
        if (this.owner.isVisible()) {
          final Rect rect = new Rect();
          ((RenderState) this.owner.state).paint.getTextBounds(text, 0, text.length(), rect);
          final RectF rectF = new RectF(rect);
          // getTextBounds gives bounds relative to the text origin, so the rectangle is shifted to
          // the current cursor and baseline before merging.
          rectF.offset(this.cursorX, this.baseY);
          ((RectF) this.target).union(rectF);
        }
        float f2 = this.cursorX;
        this.cursorX = ((RenderState) this.owner.state).paint.measureText(text) + f2;
        break;
      }
    }
  }
}
