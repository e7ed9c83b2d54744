/*
 * Draws a circular progress ring centred in the view. A full background circle is drawn first,
 * then a foreground arc whose length is set by setPercent. Each draw reads the stroke width and
 * radius from dimension resources, so the ring keeps a fixed radius whatever the view size.
 */
package kr.co.cytenia.mcapp.views.main

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import kr.co.cytenia.mcapp.R

/**
 * 퍼센트별 프로그레스바 UI로 표시하기 위한 서브클래스 생성 
 */
class ViewCircleProgress(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Arc length in degrees; starts at 360, so the foreground shows a full ring until setPercent
     * is first called.
     */
    private var sweepAngle = 360f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val strokeWidth = context.resources.getDimension(R.dimen.no3)
        val paint = Paint().apply {
            isAntiAlias = true
            setStrokeWidth(strokeWidth)
            strokeCap = Paint.Cap.BUTT
            style = Paint.Style.STROKE
        }

        // The radius is a fixed dimension, so a view smaller than twice this value clips the ring.
        val radius = context.resources.getDimension(R.dimen.no16)

        //center of the view is the center of the circle
        val halfHeight = this.height / 2
        val halfWidth = this.width / 2
        val centerY = halfHeight.toFloat()
        val centerX = halfWidth.toFloat()

        val oval = RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        //full circle
        paint.color = ContextCompat.getColor(context, R.color.no_c2)
        // Canvas angles run clockwise from the 3 o'clock position, so -90 starts this background
        // circle at the top.
        canvas.drawArc(oval, -90f, 360f, false, paint)

        //foreground
        paint.color = ContextCompat.getColor(context, R.color.no_c)
        // A start of 90 begins the foreground arc at the bottom of the circle, and it grows
        // clockwise by sweepAngle.
        canvas.drawArc(oval, 90f, sweepAngle, false, paint)
    }

    fun setPercent(percent: Int){
        // For example, 25 gives 90 degrees (a quarter ring) and 100 gives 360; values outside
        // 0..100 are not clamped.
        sweepAngle = (percent * 3.6).toFloat()   // 1% = 3.6 degrees
        invalidate()
    }
}
