/*
 * Custom view that fills a circle with a rotating two-colour sweep gradient and writes the
 * progress as an integer percentage of max in the centre. The constructor reads colours and sizes
 * from XML attributes, and onMeasure forces a square. Each onDraw paints the gradient and then the
 * text, advances the rotation by one degree and posts another invalidate, so the view redraws
 * continuously. setMax and setProgress replace negative input.
 */
package com.tortelin.zhuose.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.tortelin.zhuose.R;

public class RadarProgressBar extends View {
    // 画笔
    private Paint mPaint;
    // 外层圈背景颜色
    private int outerRoundBorderColor_init = Color.GRAY;
    // 外圈已画区域颜色
    private int outerRoundBorderColor_cover = Color.BLUE;
    // 内圈边颜色
    private int innerRoundBorderColor = Color.BLUE;
    // 内圈背景颜色
    private int innerRoundColor = Color.CYAN;
    // 圆环的宽度
    private int mRoundWidth = 10;
    // 文字大小
    private float mProgressTextSize = 15f;
    // 百分比文字的颜色
    private int mProgressTextColor = Color.BLUE;
    // 进度的最大值
    private int mMax = 100;
    // 进度
    private int mProgress = 0;
    // 扫描线的绝对角度
    private int degree = 0;
    //扫描渐变色
    SweepGradient mSweepGradient;
    //旋转矩阵
    private Matrix matrix;

    public RadarProgressBar(Context context) {
        this(context, null);
    }

    public RadarProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取我们自定义的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadarProgressBar);
        outerRoundBorderColor_init = typedArray.getColor(R.styleable.RadarProgressBar_outerRoundBorderColorInit, outerRoundBorderColor_init);
        outerRoundBorderColor_cover = typedArray.getColor(R.styleable.RadarProgressBar_outerRoundBorderColorCover, outerRoundBorderColor_cover);
        innerRoundBorderColor = typedArray.getColor(R.styleable.RadarProgressBar_innerRoundBorderColor, innerRoundBorderColor);
        innerRoundColor = typedArray.getColor(R.styleable.RadarProgressBar_innerRoundColor, innerRoundColor);
        // The default is 10dp converted to pixels; the float result is truncated to an int.
        mRoundWidth = (int) typedArray.getDimension(R.styleable.RadarProgressBar_roundWidth, dip2px(10));
        // The default is 15sp in pixels, so with a scaled density of 2 the text is 30 px.
        mProgressTextSize = typedArray.getDimensionPixelSize(R.styleable.RadarProgressBar_progressTextSize, sp2px(mProgressTextSize));
        mProgressTextColor = typedArray.getColor(R.styleable.RadarProgressBar_progressTextColor, mProgressTextColor);
        // 让我们自定义的属性的数组资源回收
        typedArray.recycle();
        // 初始化画笔，初始化为抗锯齿(使圆滑)
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        //旋转变换
        matrix = new Matrix();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 宽高测量
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 保持进度条为正方形,否则有可能把进度条画为椭圆
        setMeasuredDimension(Math.min(width, height), Math.min(width, height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 获取进度条中心点坐标
        final int center = getWidth() / 2;
        // Built once, on the first draw, because its centre depends on the laid-out width; later
        // draws reuse that centre.
        if(null==mSweepGradient){
            //扫描渐变
            mSweepGradient=new SweepGradient(center,center,new int[]{
                    Color.parseColor("#FBFEC4"),
                    Color.parseColor("#FF8E00")
            },null);
        }
        //画渐变圆
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mRoundWidth);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setShader(mSweepGradient);
        canvas.drawCircle(center,center,center,mPaint);
        // Reset clears the shader so the text below is not painted with the gradient.
        mPaint.reset();
        // 中心画百分比文字
        mPaint.setAntiAlias(true);
        mPaint.setColor(mProgressTextColor);
        mPaint.setTextSize(mProgressTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Integer division: progress 37 with max 200 gives 3700 / 200 = 18%. Math.max turns a max
        // of 0 into a divisor of 1. The baseline is shifted down by a third of the text size to
        // roughly centre the digits vertically.
        canvas.drawText(mProgress * 100 / Math.max(mMax, 1) + "%", center, center + mProgressTextSize / 3, mPaint);
        mPaint.reset();
        //旋转变换
        mSweepGradient.setLocalMatrix(matrix);
        matrix.setRotate(degree,center,center);
        degree++;
        // The angle runs from 0 to 360 and then restarts at 0, one degree per frame, so one turn
        // takes 361 frames.
        if(degree>360){
            degree=0;
        }
        // Calling this from onDraw queues the next frame, which keeps the animation going while
        // the view is drawn.
        postInvalidate();
    }

    /**
     * Does not invalidate; the new max appears on the next frame of the draw loop.
     */
    public synchronized void setMax(int max) {
        // A negative max becomes 100; zero is kept and is guarded in onDraw.
        if (max < 0) {
            max = 100;
        }
        mMax = max;
    }

    public synchronized void setProgress(int progress) {
        // Only negatives are clamped to 0, so there is no upper bound: progress 150 with max 100
        // shows 150%.
        if (progress < 0) {
            progress = 0;
        }
        mProgress = progress;
        invalidate();
    }


    private int sp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float dip2px(int dpValue) {
        // 按当前手机的像素密度把dp换算为像素
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }
}
