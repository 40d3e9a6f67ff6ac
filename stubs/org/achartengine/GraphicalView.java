// Stand-in for AChartEngine 1.2 (org.achartengine.GraphicalView): a view that draws a line chart from
// the dataset and renderer it was given: margins, axes, x text labels, and each series as a line
// with its points and, where asked, its values.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphicalView extends View {

    private final XYMultipleSeriesDataset mDataset;
    private final XYMultipleSeriesRenderer mRenderer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        mDataset = dataset;
        mRenderer = renderer;
    }

    private static double bound(double given, XYMultipleSeriesDataset dataset, boolean x, boolean max) {
        if (!Double.isNaN(given)) {
            return given;
        }
        double result = max ? -Double.MAX_VALUE : Double.MAX_VALUE;
        for (int i = 0; i < dataset.getSeriesCount(); i++) {
            XYSeries s = dataset.getSeriesAt(i);
            for (int j = 0; j < s.getItemCount(); j++) {
                double v = x ? s.getX(j) : s.getY(j);
                result = max ? Math.max(result, v) : Math.min(result, v);
            }
        }
        return Math.abs(result) == Double.MAX_VALUE ? (max ? 1 : 0) : result;
    }

    /**
     * Unlike AChartEngine's line chart view, this stub draws no legend, chart title or numeric
     * axis labels and takes no touch for zoom or pan.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        XYMultipleSeriesRenderer r = mRenderer;
        int[] m = r.getMargins();
        float textSize = r.getLabelsTextSize();
        RectF area = new RectF(m[1], m[0], getWidth() - m[3], getHeight() - m[2] - textSize * 1.5f);
        canvas.save();
        canvas.clipOutRect(area);
        canvas.drawColor(r.getMarginsColor());
        canvas.restore();

        double minX = bound(r.getXAxisMin(), mDataset, true, false);
        double maxX = bound(r.getXAxisMax(), mDataset, true, true);
        double minY = bound(r.getYAxisMin(), mDataset, false, false);
        double maxY = bound(r.getYAxisMax(), mDataset, false, true);
        double spanX = maxX == minX ? 1 : maxX - minX;
        double spanY = maxY == minY ? 1 : maxY - minY;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(r.getYAxisColor());
        canvas.drawLine(area.left, area.top, area.left, area.bottom, mPaint);
        mPaint.setColor(r.getXLabelsColor());
        canvas.drawLine(area.left, area.bottom, area.right, area.bottom, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (Double location : r.getXTextLabelLocations()) {
            float px = (float) (area.left + (location - minX) / spanX * area.width());
            if (r.isShowGrid()) {
                canvas.drawLine(px, area.top, px, area.bottom, mPaint);
            }
            canvas.drawText(r.getXTextLabel(location), px, area.bottom + textSize * 1.2f, mPaint);
        }

        for (int i = 0; i < mDataset.getSeriesCount(); i++) {
            XYSeries series = mDataset.getSeriesAt(i);
            XYSeriesRenderer sr = r.getSeriesRendererAt(i);
            float[] pts = new float[series.getItemCount() * 2];
            Path path = new Path();
            for (int j = 0; j < series.getItemCount(); j++) {
                pts[2 * j] = (float) (area.left + (series.getX(j) - minX) / spanX * area.width());
                pts[2 * j + 1] = (float) (area.bottom - (series.getY(j) - minY) / spanY * area.height());
                if (j == 0) {
                    path.moveTo(pts[0], pts[1]);
                } else {
                    path.lineTo(pts[2 * j], pts[2 * j + 1]);
                }
            }
            mPaint.setColor(sr.getColor());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(sr.getLineWidth());
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(sr.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setTextSize(sr.getChartValuesTextSize());
            float lastTextX = -Float.MAX_VALUE;
            for (int j = 0; j < series.getItemCount(); j++) {
                float px = pts[2 * j];
                float py = pts[2 * j + 1];
                // Every style other than POINT is drawn as a circle here, while AChartEngine gives
                // X, triangle, square and diamond their own shapes.
                if (sr.getPointStyle() != PointStyle.POINT) {
                    canvas.drawCircle(px, py, r.getPointSize(), mPaint);
                }
                if (sr.isDisplayChartValues() && px - lastTextX >= sr.getDisplayChartValuesDistance()) {
                    String text = sr.getChartValuesFormat() == null ? String.valueOf(series.getY(j))
                            : sr.getChartValuesFormat().format(series.getY(j));
                    Paint.Style style = mPaint.getStyle();
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawText(text, px, py - sr.getChartValuesSpacing(), mPaint);
                    mPaint.setStyle(style);
                    lastTextX = px;
                }
            }
        }
    }
}
