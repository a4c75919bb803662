/*
 * Each onDraw draws two concentric circles: a white disc and, around it, a ring whose colour
 * setStatus chooses. The ring width and both radii scale with the smaller side of the view.
 */
package com.example.post.UI.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round badge around the guide button: a coloured ring while the guide is unseen (LOADING), a
 * grey one once it was opened (CLICKED).
 */
public class InsLoadingView extends View {
    public enum Status { LOADING, CLICKED }

    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Status status = Status.LOADING;

    public InsLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        fill.setColor(Color.WHITE);
        setStatus(Status.LOADING);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        // LOADING gets the fixed rgb colour and CLICKED gets light grey; invalidate requests a
        // redraw so the new colour shows.
        ring.setColor(status == Status.LOADING ? Color.rgb(0xE9, 0x1E, 0x63) : Color.LTGRAY);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 100 x 80 view the radius is 40: the ring is 8 wide, centred on radius 34, and the
        // disc has radius 28.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        ring.setStrokeWidth(radius / 5f);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * 0.7f, fill);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * 0.85f, ring);
    }
}
