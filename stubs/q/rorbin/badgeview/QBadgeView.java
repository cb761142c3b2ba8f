// Replacement for QBadgeView (q.rorbin.badgeview): a small red count drawn over the top-right corner of a target view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class QBadgeView extends TextView {
    private View mTarget;

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(9 * density);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setMinWidth((int) (18 * density));
        setMinHeight((int) (18 * density));
        int padding = (int) (4 * density);
        setPadding(padding, 0, padding, 0);
    }

    /** Shows this badge in the overlay of the target's parent, at the target's top-right corner. */
    public void bindTarget(View target) {
        mTarget = target;
        ViewGroup parent = (ViewGroup) target.getParent();
        parent.getOverlay().add(this);
        target.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place());
        place();
    }

    public void setBadgeText(String text) {
        setText(text);
        place();
    }

    private void place() {
        if (mTarget == null) {
            return;
        }
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        int left = Math.max(mTarget.getLeft(), mTarget.getRight() - w);
        int top = mTarget.getTop();
        layout(left, top, left + w, top + h);
    }
}
