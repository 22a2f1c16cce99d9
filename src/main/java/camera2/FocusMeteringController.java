package camera2;

import android.graphics.Rect;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;
import async.ParamHolder;
import executor.CameraExecutor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/** The camera's focus-and-metering state. */
public class FocusMeteringController {
    public static final MeteringRectangle[] EMPTY_RECTANGLES = new MeteringRectangle[0];
    public boolean active;
    public CameraControls camera;
    public Rational previewAspectRatio;
    public FocusResultListener sessionListener;
    public ParamHolder runningCompleter;
    public Future autoCancelFuture;
    public Future timeoutFuture;
    public CameraExecutor executor;
    public MeteringRectangle[] afRects = EMPTY_RECTANGLES;
    public MeteringRectangle[] aeRects = EMPTY_RECTANGLES;
    public MeteringRectangle[] awbRects = EMPTY_RECTANGLES;
    public boolean waitingForFocus;
    public boolean focusCompleted;
    public int template;
    public int focusResult;
    public long focusId;

    /** Metering rectangles for up to limit of the points (x, y in 0..1 as PointF) inside the crop region. */
    public List meteringRectangles(List points, int limit, Rational ratio, Rect crop, int kind) {
        List rects = new ArrayList();
        if (points == null) return rects;
        for (Object o : points) {
            if (rects.size() >= limit) break;
            android.graphics.PointF p = (android.graphics.PointF) o;
            int x = crop.left + (int) (p.x * crop.width());
            int y = crop.top + (int) (p.y * crop.height());
            int half = Math.max(1, crop.width() / 20);
            Rect r = new Rect(Math.max(crop.left, x - half), Math.max(crop.top, y - half),
                    Math.min(crop.right, x + half), Math.min(crop.bottom, y + half));
            rects.add(new MeteringRectangle(r, MeteringRectangle.METERING_WEIGHT_MAX));
        }
        return rects;
    }
}
