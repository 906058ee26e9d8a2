// Stand-in for MagicIndicator, which no registry serves: a rounded line under the selected title,
// as wide as the title or, in MODE_EXACTLY, lineWidth wide and centred; it slides while paging.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * MagicIndicator numbers its modes 0 to 2 with MODE_EXACTLY as 2; this stub gives it 1 and
     * draws any other value edge to edge.
     */
    public static final int MODE_EXACTLY = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mode;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Integer[] colors;
    private int position;
    private float positionOffset;
    private View currentTitle;
    private View nextTitle;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, View currentTitle, View nextTitle) {
        this.position = position;
        this.positionOffset = positionOffset;
        this.currentTitle = currentTitle;
        this.nextTitle = nextTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currentTitle == null) {
            return;
        }
        float left = currentTitle.getLeft() + (nextTitle.getLeft() - currentTitle.getLeft()) * positionOffset;
        float right = currentTitle.getRight() + (nextTitle.getRight() - currentTitle.getRight()) * positionOffset;
        if (mode == MODE_EXACTLY) {
            float center = (left + right) / 2;
            left = center - lineWidth / 2;
            right = center + lineWidth / 2;
        }
        if (colors != null && colors.length > 0) {
            // This stub takes one colour per page without blending, unlike MagicIndicator, which
            // fades between neighbouring colours by positionOffset.
            paint.setColor(colors[position % colors.length]);
        }
        rect.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
