// Stand-in for the outside "alphabets index fast scroll" RecyclerView library, which no registry
// here serves. Written for this app from its callers: a RecyclerView that draws the sections of
// its adapter's SectionIndexer as an index bar along its right edge, and scrolls to a section's
// first row when that section is touched.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float indexbarWidth;
    private boolean scrolling;

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Unlike the library, this stub reads none of its XML attributes from attrs, so the width
        // and text size stay at 40 dp and 12 sp until the setters run.
        setIndexbarWidth(40);
        setIndexTextSize(12);
    }

    /** Width of the index bar, in dp. */
    public void setIndexbarWidth(float width) {
        indexbarWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
        invalidate();
    }

    /** Size of the index letters, in sp. */
    public void setIndexTextSize(int size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        invalidate();
    }

    private Object[] sections() {
        Adapter<?> adapter = getAdapter();
        if (!(adapter instanceof SectionIndexer) || adapter.getItemCount() == 0) {
            return new Object[0];
        }
        Object[] sections = ((SectionIndexer) adapter).getSections();
        return sections == null ? new Object[0] : sections;
    }

    private boolean onIndexbar(MotionEvent event) {
        return event.getX() >= getWidth() - indexbarWidth && sections().length > 0;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Only the letters are drawn here; the library also paints the bar's background and can
        // show a preview of the touched section.
        Object[] sections = sections();
        if (sections.length == 0) {
            return;
        }
        float step = (float) getHeight() / sections.length;
        float x = getWidth() - indexbarWidth / 2;
        for (int i = 0; i < sections.length; i++) {
            canvas.drawText(String.valueOf(sections[i]), x, step * i + (step + textPaint.getTextSize()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            scrolling = onIndexbar(event);
        }
        if (!scrolling) {
            return super.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int count = sections().length;
            int section = Math.max(0, Math.min(count - 1, (int) (event.getY() * count / getHeight())));
            scrollToPosition(((SectionIndexer) getAdapter()).getPositionForSection(section));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scrolling = false;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && onIndexbar(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }
}
