package app.callbacks;

import android.view.View;

import java.util.Map;

/**
 * Click on a list item, with the item's data and position.
 */
public interface OnPositionItemClickListener {
    void onItemClick(View view, Map<String, Object> item, int position);

    void onItemLongClick(View view, Map<String, Object> item, int position);
}
