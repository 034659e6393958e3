/*
 * Draws a circular progress ring with an optional centred label. The arc bounds and text baseline
 * are worked out on the first onDraw and cached in m_drawRect and TextBaseLine until onSizeChanged
 * clears them. The sweep comes from progress over max, except in MODEL_COUNT where it comes from
 * m_index over m_maxCount. The mode also picks the label: custom text, a percentage, or
 * "index/maxCount". The synchronized setters clamp values and call postInvalidate, while the
 * colour, size and width setters only change fields that the next draw reads.
 */
package com.test.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.test.tool.ViewConfig;

public class RoundProgressBar extends View {

    public final static int MODEL_TEXT = 0;//自定义文本
    public final static int MODEL_PARENT = 1;//百分比
    public final static int MODEL_COUNT = 2;//自定义分子后分母
    /**
     * MODEL_PARENT_COUNT sweeps its arc from progress/max like MODEL_PARENT, but labels itself
     * m_index/m_maxCount like MODEL_COUNT.
     */
    public final static int MODEL_PARENT_COUNT = 3;// 分子和分母

    /**
     * STROKE draws only the arc line; FILL draws a wedge joined to the centre.
     */
    public final static int STYLE_STORKE = 0;//描边
    public final static int STYLE_FILL = 1;//填充

    private Paint paint;

    private int roundColor = Color.RED;// 圆形的颜色
    private int roundProgressColor = Color.GREEN;// 圆形进度的颜色
    private int textColor = Color.WHITE;// 中间进度百分比的字符串的颜色
    private float textSize = ViewConfig.GetScreenScaleSize(15);// 中间进度百分比的字符串的字体
    private float roundWidth = ViewConfig.GetScreenScaleSize(5);// 圆形的宽度
    private int max = 100;// 最大进度
    private int m_maxCount = 0;//自定义数量最大值
    private int m_model = MODEL_PARENT;//模式
    private String m_text = "";  //自定义显示文本
    private int progress = 0;
    private int m_index = 0; // 自定义数量 当前值
    private boolean textIsDisplayable = true;// 是否显示中间的进度
    private int m_style = STYLE_STORKE; // 样式

    /**
     * Built on demand by getRect and reset to null on resize; onDraw's text code reads it
     * directly, which works because getRect runs first in each draw.
     */
    RectF m_drawRect = null;
    /**
     * Circle centre in view pixels, written by getRect together with m_drawRect.
     */
    int m_circleCenterX = 0;
    int m_circleCenterY;
    /**
     * -1 means not yet measured; onDraw fills it from the font metrics and keeps it until the next
     * size change.
     */
    float TextBaseLine = -1;

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaultSet();
    }

    public RoundProgressBar(Context context) {
        this(context, null);
        initDefaultSet();
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initDefaultSet();
    }

    /**
     * Centre-aligned text is needed because every label is drawn at the rect's centerX.
     */
    void initDefaultSet() {
        // 自定义属性变量
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);

        roundColor = Color.parseColor("#F2F2F2");
        roundProgressColor = Color.parseColor("#6851E3");
        textColor = Color.parseColor("#000000");
        textSize = ViewConfig.GetScreenScaleSize(12);
        roundWidth = ViewConfig.GetScreenScaleSize(4);
        max = 100;
        textIsDisplayable = true;
        m_style = STYLE_STORKE;
    }

    /**
     * Centres a square of side getCircleWidth() in the view and shrinks it by roundWidth so the
     * stroke, which straddles the path, stays inside. Example: a 200x120 view without padding
     * gives width 120, left 40, top 0, centre (100, 60), and with roundWidth 4 a radius of 56, so
     * the rect spans 44..156 by 4..116.
     */
    RectF getRect() {
        if (m_drawRect == null) {
            int width = getCircleWidth();
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - width) / 2;

            m_circleCenterX = left + width / 2;
            m_circleCenterY = top + width / 2;

            int radius = (int) (width / 2 - roundWidth);// 圆环的半径

            m_drawRect = new RectF(m_circleCenterX - radius,
                    m_circleCenterY - radius, m_circleCenterX + radius,
                    m_circleCenterY + radius); // 用于定义的圆弧的形状和大小的界限
        }
        return m_drawRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The ring and text baseline are measured again at the new size.
        m_drawRect = null;
        TextBaseLine = -1;
    }

    /**
     * Side of the largest square that fits inside the padding: the smaller of the padded width and
     * height.
     */
    int getCircleWidth() {
        int vp = getPaddingLeft() + getPaddingRight();
        int hp = getPaddingTop() + getPaddingBottom();
        int width = getWidth() - vp;
        int height = getHeight() - hp;
        if (width > height) {
            return height;
        }
        return width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF oval = getRect();

        // 画最外层的大圆环
        paint.setColor(roundColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawCircle(m_circleCenterX, m_circleCenterY, oval.width() / 2, paint); // 画出圆环

        paint.setColor(roundProgressColor); // 设置进度的颜色

        // Integer arithmetic truncates the sweep: 25 of 100 gives 90 degrees, 1 of 3 gives 120,
        // and a zero denominator gives 0 instead of throwing.
        int angle = 0;
        if (m_model == MODEL_COUNT) {
            angle = m_maxCount == 0 ? 0 : m_index * 360 / m_maxCount;
        } else {
            angle = max == 0 ? 0 : progress * 360 / max;
        }

        switch (m_style) {
            case STYLE_STORKE: {
                paint.setStyle(Paint.Style.STROKE);
                // 270 degrees is the top of the circle, and a positive sweep runs clockwise from
                // there.
                canvas.drawArc(oval, 270, angle, false, paint); // 根据进度画圆弧
            }
            break;
            case STYLE_FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // With useCenter true the arc is closed into a wedge through the centre; it is
                // drawn only once there is some progress.
                if (angle != 0)
                    canvas.drawArc(oval, 270, angle, true, paint); // 根据进度画圆弧
            }
            break;
        }

        if (textIsDisplayable) {

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.DEFAULT); // 设置字体
            if (TextBaseLine == -1) {
                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                // Centres the font's top-to-bottom box in the rect: rect top plus half the
                // leftover height, minus fontMetrics.top, which is negative, so the baseline sits
                // one ascent below the box top.
                TextBaseLine = m_drawRect.top
                        + (m_drawRect.bottom - m_drawRect.top
                        - fontMetrics.bottom + fontMetrics.top) / 2.0f
                        - fontMetrics.top;
            }
            switch (m_model) {
                case MODEL_TEXT: {
                    canvas.drawText(m_text, m_drawRect.centerX(), TextBaseLine, paint); // 画出自定义文本
                }
                break;
                case MODEL_PARENT: {
                    // Dividing as floats keeps the fraction before scaling: 37 of 150 gives 24
                    // percent.
                    int percent = (int) (((float) progress / max) * 100);
                    String strPercent = (percent) + "%";
                    canvas.drawText(strPercent, m_drawRect.centerX(), TextBaseLine, paint); // 画出进度百分比
                }
                break;
                case MODEL_PARENT_COUNT:
                case MODEL_COUNT: {
                    String countStr = m_index + "/" + m_maxCount;
                    canvas.drawText(countStr, m_drawRect.centerX(), TextBaseLine, paint); // 画出当前数量和最大数量
                }
                break;
            }
        }
    }

    public void setText(int resId) {
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized int getMaxCount() {
        return m_maxCount;
    }

    /**
     * Out-of-range modes fall back to MODEL_PARENT instead of throwing.
     */
    public synchronized void setModel(int model) {
        if (model < 0 || model > MODEL_PARENT_COUNT) {
            model = MODEL_PARENT;
        }
        m_model = model;
        postInvalidate();
    }

    public void setText(String text) {
        m_text = text;
        if (m_text == null) {
            m_text = "";
        }
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * setIndex and setProgressAndIndex clamp against this bound, so set it before the index.
     */
    public synchronized void setMaxCount(int maxCount) {
        if (maxCount < 0) {
            throw new IllegalArgumentException("maxCount not less than 0");
        }
        this.m_maxCount = maxCount;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Negative values throw; larger ones are clamped, so with max 100 a call with 130 stores 100.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    public synchronized int getIndex() {
        return m_index;
    }

    /**
     * The index is stored before progress is checked, so a negative progress throws after m_index
     * has already changed.
     */
    public synchronized void setProgressAndIndex(int Index, int progress) {
        if (Index < 0) {
            throw new IllegalArgumentException("count not less than 0");
        }
        if (Index > m_maxCount) {
            Index = m_maxCount;
        }
        if (Index <= m_maxCount) {
            this.m_index = Index;
        }

        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
        }
        postInvalidate();
    }

    /**
     * Clamps like setProgress does; with m_maxCount 0 every call stores 0.
     */
    public synchronized void setIndex(int count) {
        if (count < 0) {
            throw new IllegalArgumentException("count not less than 0");
        }
        if (count > m_maxCount) {
            count = m_maxCount;
        }
        if (count <= m_maxCount) {
            this.m_index = count;
            postInvalidate();
        }
    }

    public int getCricleColor() {
        return roundColor;
    }

    /**
     * These setters don't invalidate; new values appear on the next draw.
     */
    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return roundProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

}
