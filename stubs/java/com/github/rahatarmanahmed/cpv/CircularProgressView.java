// Stand-in for CircularProgressView (com.github.rahatarmanahmed:circularprogressview), which no reachable
// registry serves: an arc that turns once startAnimation is called.
package com.github.rahatarmanahmed.cpv;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CircularProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.rgb(255, 152, 0));
    }

    public void startAnimation() {
        ObjectAnimator spin = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
        spin.setDuration(1000);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        spin.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(3, 3, getWidth() - 3, getHeight() - 3, 0, 270, false, paint);
    }
}
