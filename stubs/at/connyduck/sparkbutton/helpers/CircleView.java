// Stand-in for at.connyduck:sparkbutton, which no registry serves: the burst behind a SparkButton, a ring between an inner and an outer radius, each given as a fraction of the view's half size.
package at.connyduck.sparkbutton.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class CircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float innerCircleRadiusProgress;
    private float outerCircleRadiusProgress;
    private float currentProgress;

    public CircleView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setInnerCircleRadiusProgress(float progress) {
        innerCircleRadiusProgress = progress;
        invalidate();
    }

    public void setOuterCircleRadiusProgress(float progress) {
        outerCircleRadiusProgress = progress;
        invalidate();
    }

    public void setCurrentProgress(float progress) {
        currentProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = Math.min(getWidth(), getHeight()) / 2f;
        float outer = half * outerCircleRadiusProgress;
        float inner = half * innerCircleRadiusProgress;
        if (outer <= inner || currentProgress <= 0f) {
            return;
        }
        paint.setAlpha((int) (255 * Math.min(1f, currentProgress)));
        paint.setStrokeWidth(outer - inner);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (outer + inner) / 2f, paint);
    }
}
