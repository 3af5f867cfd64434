package doc.draw.board.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

/**
 * Stand-in for the drawing-board library's DrawActivity (doc.draw.board, not served): a white board
 * that the finger draws black strokes on, stamped into the board's bitmap pixel by pixel.
 */
public class DrawActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new BoardView(this));
    }

    static class BoardView extends View {
        private final int radius;
        private final int[] row;
        private Bitmap board;
        private float lastX, lastY;

        BoardView(Context context) {
            super(context);
            radius = Math.max(1, Math.round(3 * getResources().getDisplayMetrics().density));
            row = new int[2 * radius + 1];
            Arrays.fill(row, Color.BLACK);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (w > 0 && h > 0) {
                board = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                board.eraseColor(Color.WHITE);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (board != null) {
                canvas.drawBitmap(board, 0, 0, null);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (board == null) {
                return false;
            }
            float x = event.getX(), y = event.getY();
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stamp(x, y);
            } else if (action == MotionEvent.ACTION_MOVE) {
                int steps = (int) Math.ceil(Math.hypot(x - lastX, y - lastY) / Math.max(1, radius / 2));
                for (int i = 1; i <= steps; i++) {
                    stamp(lastX + (x - lastX) * i / steps, lastY + (y - lastY) * i / steps);
                }
            } else {
                return true;
            }
            lastX = x;
            lastY = y;
            invalidate();
            return true;
        }

        /** A filled round dot of the pen's radius at (x, y), row by row. */
        private void stamp(float x, float y) {
            int cx = Math.round(x), cy = Math.round(y);
            for (int dy = -radius; dy <= radius; dy++) {
                int py = cy + dy;
                if (py < 0 || py >= board.getHeight()) {
                    continue;
                }
                int half = (int) Math.sqrt(radius * radius - dy * dy);
                int x0 = Math.max(0, cx - half), x1 = Math.min(board.getWidth() - 1, cx + half);
                if (x0 <= x1) {
                    board.setPixels(row, 0, row.length, x0, py, x1 - x0 + 1, 1);
                }
            }
        }
    }
}
