package app.callbacks;

import android.view.View;

/**
 * Click or long click on the list item at position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
