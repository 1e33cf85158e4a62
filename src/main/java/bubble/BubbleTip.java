/*
 * Shows content inside a rounded bubble with a downward arrow, added to host and then moved above
 * anchorView. show first styles content and stacks it over an Arrow in a vertical LinearLayout.
 * Then it adds that layout to host and, once layout has run, sets its position. The size, colour
 * and padding fields, and anchorView, must be set before show. The arrow reads bubbleColor when it
 * is built inside show.
 */
package bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bralerix.widget.bubble.BubbleLayout;

/**
 * A rounded bubble around content, with an arrow pointing down at anchorView, placed in host above
 * the anchor. A cancelable bubble goes away when tapped.
 */
public final class BubbleTip {
    public final BubbleLayout host;
    public final View content;
    public boolean cancelable = true;
    public View anchorView;
    public int arrowWidth;
    public int arrowHeight;
    public int cornerRadius;
    public int bubbleColor;
    public int paddingHorizontal;
    public int paddingVertical;
    public LinearLayout bubble;

    public BubbleTip(BubbleLayout host, View content) {
        this.host = host;
        this.content = content;
    }

    public void show() {
        Context context = host.getContext();
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(bubbleColor);
        shape.setCornerRadius(cornerRadius);
        content.setBackground(shape);
        content.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        bubble = new LinearLayout(context);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Arrow arrow = new Arrow(context);
        bubble.addView(arrow, new LinearLayout.LayoutParams(arrowWidth, arrowHeight));
        if (cancelable) {
            // The listener is on the wrapper, so a tap on it takes the whole bubble, arrow
            // included, out of host.
            bubble.setOnClickListener(v -> host.removeView(bubble));
        }
        host.addView(bubble, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // Posted so the bubble has been measured; before layout, its width and height read as
        // zero.
        bubble.post(() -> {
            int[] anchorAt = new int[2];
            int[] hostAt = new int[2];
            anchorView.getLocationInWindow(anchorAt);
            host.getLocationInWindow(hostAt);
            // The anchor's centre in host coordinates: anchor at window x 300, host at 100, anchor
            // width 40 gives 220.
            float anchorCenter = anchorAt[0] - hostAt[0] + anchorView.getWidth() / 2F;
            // Centres the bubble on the anchor, kept inside host: host 1000 wide, bubble 300,
            // centre 220 gives 70; centre 100 would give -50, clamped to 0.
            float x = Math.max(0, Math.min(host.getWidth() - bubble.getWidth(), anchorCenter - bubble.getWidth() / 2F));
            bubble.setX(x);
            // Bottom edge at the anchor's top, clamped to 0 when there is too little room above.
            bubble.setY(Math.max(0, anchorAt[1] - hostAt[1] - bubble.getHeight()));
            // Points the arrow back at the anchor after clamping: centre 220, x 70, arrow width 20
            // gives 140 within the bubble.
            arrow.setX(anchorCenter - x - arrowWidth / 2F);
        });
    }

    /** A triangle pointing down. */
    public final class Arrow extends View {
        /**
         * Colour is taken from bubbleColor once, in the constructor; later changes to it do not
         * reach an arrow already built.
         */
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Arrow(Context context) {
            super(context);
            paint.setColor(bubbleColor);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            // Top edge spans the full width, and the tip is at the bottom centre.
            path.moveTo(0, 0);
            path.lineTo(getWidth(), 0);
            path.lineTo(getWidth() / 2F, getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
