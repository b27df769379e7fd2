/*
 * Vertical A-to-Z side index. onDraw splits the height into 26 equal slots, draws one letter per
 * slot and highlights currentIndex. onTouchEvent maps the finger's y position to a slot; each time
 * the slot changes, it tells either the letter listener or the country list screen and shows the
 * letter in an optional tip view. Lifting or cancelling the touch clears the highlight and hides
 * the tip.
 */
package com.calvetec.hohempro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.callbacks2.ViewCallbackAdapter;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.activity.CountryListActivity;

public class IndexView extends View {

    public ViewContract listener;

    /** Told the letter under the finger; set by screens that scroll their own list. */
    public interface OnChangedListener {
        void onChanged(String letter);
    }

    public OnChangedListener letterListener;

    public int currentIndex = -1;

    public TextView tipView;

    public final Paint paint = new Paint();

    public final int normalColor;

    public final int selectedColor;

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public IndexView(Context context) {
        this(context,null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalColor = context.getResources().getColor(R.color.color_666666);
        selectedColor = context.getResources().getColor(R.color.color_000000);

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // Integer division: with a height of 520 each slot is 20 px, and any remainder stays blank
        // at the bottom.
        int itemHeight = height / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(normalColor);
            paint.setAntiAlias(true);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));

            // 改变选中字母颜色
            if (i == currentIndex) {
                paint.setColor(selectedColor);
                paint.setFakeBoldText(true);
            }

            // 绘制字母
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // The baseline sits on the slot's bottom edge, so letter C (i = 2) with 20 px slots is
            // drawn at y = 60.
            float yPos = i * itemHeight + itemHeight;

            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // Reset clears the bold and the color so the highlight does not carry over to the next
            // letter.
            paint.reset();
        }
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Same mapping as drawing: y = 100 on a 520 px view gives 100 / 520 * 26 = 5, the letter
        // F.
        int index = (int) ((event.getY() / getHeight()) * LETTERS.length);

        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            if (currentIndex != index && index >= 0 && index < LETTERS.length) {

                if (letterListener != null) {
                    letterListener.onChanged(LETTERS[index]);
                } else if (listener != null) {
                    // 列表滚动到所选字母的位置
                    String letter = LETTERS[index];
                    // This branch needs the ViewContract to be a ViewCallbackAdapter whose target
                    // is a CountryListActivity; otherwise the casts throw.
                    CountryListActivity activity = (CountryListActivity) ((ViewCallbackAdapter) listener).target;
                    int position = activity.adapter.getPositionForLetter(letter.charAt(0));
                    if (position != -1) {
                        // Scrolls to the row after the one the adapter reports; -1 means no entry
                        // starts with that letter.
                        activity.recyclerView.scrollToPosition(position + 1);
                    }
                }

                if (null != tipView) {
                    tipView.setText(LETTERS[index]);
                    tipView.setVisibility(VISIBLE);
                }

                currentIndex = index; //更新索引
                invalidate();
            }
        } else {
            currentIndex = -1;
            invalidate();


            if (null != tipView) {
                tipView.setVisibility(INVISIBLE);
            }
        }

        // Consuming every event keeps the move events coming after the first down.
        return true;
    }

    public void setOnChangedListener(ViewContract listener) {
        this.listener = listener;
    }

    /**
     * Sets a separate field from the ViewContract overload; when both are set, this listener takes
     * precedence.
     */
    public void setOnChangedListener(OnChangedListener listener) {
        this.letterListener = listener;
    }

    public void setTipTv(TextView tipTv) {
        this.tipView = tipTv;
    }
}
