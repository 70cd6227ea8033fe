package com.amnix.materiallockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement for the MaterialLockView library, which no registry serves: a 3x3 grid
 * of dots. A finger moved across it picks the cells it passes, in order; when it lifts, the
 * listener gets those cells and their numbers (1 to 9, row by row) as a string, e.g. "1235".
 */
public class MaterialLockView extends View {

    public static class Cell {
        public final int row;
        public final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    public abstract static class OnPatternListener {
        public void onPatternDetected(List<Cell> pattern, String SimplePattern) {
        }
    }

    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[] picked = new boolean[9];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener onPatternListener;

    public MaterialLockView(Context context) {
        super(context);
    }

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void clearPattern() {
        pattern.clear();
        for (int i = 0; i < picked.length; i++) {
            picked[i] = false;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                pick(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                pick(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                StringBuilder simplePattern = new StringBuilder();
                for (Cell cell : pattern) {
                    simplePattern.append(cell.row * 3 + cell.column + 1);
                }
                if (onPatternListener != null) {
                    onPatternListener.onPatternDetected(new ArrayList<>(pattern), simplePattern.toString());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void pick(float x, float y) {
        int column = (int) (x * 3 / getWidth());
        int row = (int) (y * 3 / getHeight());
        if (x < 0 || y < 0 || column > 2 || row > 2 || picked[row * 3 + column]) {
            return;
        }
        picked[row * 3 + column] = true;
        pattern.add(new Cell(row, column));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        float radius = Math.min(cellWidth, cellHeight) / 6;
        for (int i = 0; i < 9; i++) {
            paint.setColor(picked[i] ? Color.rgb(0xFF, 0x6F, 0x00) : Color.GRAY);
            canvas.drawCircle((i % 3 + 0.5f) * cellWidth, (i / 3 + 0.5f) * cellHeight, radius, paint);
        }
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.rgb(0xFF, 0x6F, 0x00));
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine((from.column + 0.5f) * cellWidth, (from.row + 0.5f) * cellHeight,
                    (to.column + 0.5f) * cellWidth, (to.row + 0.5f) * cellHeight, paint);
        }
    }
}
