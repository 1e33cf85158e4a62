package menuitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ikeyboard.theme.neon.heart.love.R;

/** One cell of the keyboard menu: title, icon, and a badge that also shows the red dot. */
public abstract class MenuEntry {
    public String title;
    public int iconRes;
    /** A badge image, or 0 or -1 for none. */
    public int badgeRes;
    public boolean redDot;
    public View itemView;
    public ImageView badgeView;
    public View.OnClickListener secondaryListener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
    }

    /** Shows this entry in a menu cell. */
    public void bind(View itemView) {
        this.itemView = itemView;
        badgeView = itemView.findViewById(R.id.menu_badge);
        ((TextView) itemView.findViewById(R.id.menu_title)).setText(title);
        ((ImageView) itemView.findViewById(R.id.menu_icon)).setImageResource(iconRes);
        if (redDot || badgeRes > 0) {
            badgeView.setImageResource(redDot ? R.drawable.red_dot : badgeRes);
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(this::onClick);
    }

    public void onClick(View view) {
    }
}
