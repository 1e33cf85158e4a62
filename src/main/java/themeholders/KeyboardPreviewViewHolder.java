/*
 * Wraps a keyboard preview binding as a RecyclerView row rooted at the binding's root view. It
 * keeps the binding so the row's views can be reached.
 */
package themeholders;

import androidx.recyclerview.widget.RecyclerView;

import databinding.PreviewKeyboardItemBinding;

/** A keyboard preview row. */
public final class KeyboardPreviewViewHolder extends RecyclerView.ViewHolder {
    public final PreviewKeyboardItemBinding binding;

    public KeyboardPreviewViewHolder(PreviewKeyboardItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
