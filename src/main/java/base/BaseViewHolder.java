package base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the app's list rows. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
