/*
 * Bottom sheet listing selectable text rows under an optional title, with a cancel row below.
 * setItems builds a RecyclerView adapter whose row clicks go back through onItemClick, which
 * notifies the listener with the row position and then dismisses. Cancel calls onCancel and
 * dismisses too. Tapping outside or pressing back closes the dialog without any callback. The list
 * height is capped at 220dp when there are more than three rows.
 */
package com.bravavik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;

import java.util.List;

public class IosFunctionBottomDialog extends Dialog {
    private final IosFunctionBottomDialog self;
    private final Context context;
    private IosFunctionAdapter adapter;
    private final String title;

    private final IosFunctionListener listener;

    private final RecyclerView recyclerView;
    private final TextView titleView;

    private final TextView cancelView;

    public IosFunctionBottomDialog(@NonNull Context context, @Nullable String title, List<IosFunctionItem> iosFunctionItems, IosFunctionListener listener) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_ios_functions);
        self = this;
        this.context = context;
        this.title = title;
        this.listener = listener;

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        recyclerView = findViewById(R.id.rv_dialog_ios_functions);
        titleView = findViewById(R.id.tv_dialog_ios_functions_title);
        cancelView = findViewById(R.id.tv_dialog_ios_functions_cancel);

        // setItems must run after the view lookups above, since it resizes and fills recyclerView.
        setItems(iosFunctionItems);

        setupViews();
    }

    private void setupViews() {
        // An empty or null title hides both the title and its divider line.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            findViewById(R.id.v_item_ios_title_bottomline).setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        // Sets the same adapter that setItems already attached.
        recyclerView.setAdapter(adapter);

        cancelView.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }

        self.dismiss();
    }

    /**
     * Notifies before dismissing, so the listener still sees the dialog as showing.
     */
    private void onItemClick(int position) {
        if (listener != null) {
            listener.onItemClick(position);
        }

        self.dismiss();
    }


    /**
     * Row model in which selected chooses between selectColor and unselectColor. Both are color
     * resource ids, and -1 means the default text color is used.
     */
    public static class IosFunctionItem {
        protected String name;
        protected Object value;
        protected boolean selected;
        protected int selectColor;
        protected int unselectColor;

        /**
         * Both colors default to -1, so rows built this way always use the default color.
         */
        public IosFunctionItem(String name, Object value, boolean selected) {
            this.name = name;
            this.value = value;
            this.selected = selected;
            this.selectColor = -1;
            this.unselectColor = -1;
        }

        public IosFunctionItem(String name, Object value, boolean selected, int selectColor, int unSelectColor) {
            this.name = name;
            this.value = value;
            this.selected = selected;
            this.selectColor = selectColor;
            this.unselectColor = unSelectColor;
        }

        public String getName() {
            return name;
        }

        public Object getValue() {
            return value;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    private static class IosFunctionAdapter extends RecyclerView.Adapter<IosFunctionAdapter.IosFunctionViewHolder> {
        private final Context context;
        private final List<IosFunctionItem> items;
        private final ItemClickListener listener;

        protected IosFunctionAdapter(Context context, List<IosFunctionItem> functionNames, ItemClickListener listener) {
            this.context = context;
            this.items = functionNames;
            this.listener = listener;
        }

        protected interface ItemClickListener {
            void onItemClick(int position);
        }

        @NonNull
        @Override
        public IosFunctionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new IosFunctionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ios_function, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull IosFunctionViewHolder holder, int position) {
            // The color is reset to the default first because holders are recycled and may still
            // carry a previous row's color. It is then overridden only when the color for the
            // row's state is not -1, so a selected row with selectColor -1 stays at the default.
            IosFunctionItem iosFunctionItem = items.get(position);
            holder.tvFunctionName.setText(iosFunctionItem.name);
            holder.tvFunctionName.setTextColor(context.getResources().getColor(R.color.color_333333));
            if (iosFunctionItem.selected && iosFunctionItem.selectColor != -1) {
                holder.tvFunctionName.setTextColor(context.getResources().getColor(iosFunctionItem.selectColor));
            } else if (!iosFunctionItem.selected && iosFunctionItem.unselectColor != -1) {
                holder.tvFunctionName.setTextColor(context.getResources().getColor(iosFunctionItem.unselectColor));
            }

            // Only the last row hides its divider. The others turn it back on, because a recycled
            // holder may have been bound to the last row before.
            if (position == items.size() - 1) {
                holder.vBottomLine.setVisibility(View.GONE);
            } else {
                if (holder.vBottomLine.getVisibility() == View.GONE) {
                    holder.vBottomLine.setVisibility(View.VISIBLE);
                }
            }

            // The listener receives the position captured at bind time.
            holder.llItemIos.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        protected static class IosFunctionViewHolder extends RecyclerView.ViewHolder {

            protected LinearLayout llItemIos;
            protected TextView tvFunctionName;
            protected View vBottomLine;

            public IosFunctionViewHolder(@NonNull View itemView) {
                super(itemView);

                llItemIos = itemView.findViewById(R.id.ll_item_ios);
                tvFunctionName = itemView.findViewById(R.id.tv_item_ios_text);
                vBottomLine = itemView.findViewById(R.id.v_item_ios_bottomline);
            }
        }
    }

    public interface IosFunctionListener {
        void onItemClick(int position);

        void onCancel();
    }

    /**
     * Skips super.dismiss when the dialog is not showing, so the dismiss after a callback does
     * nothing if the listener already closed the dialog.
     */
    @Override
    public void dismiss() {
        if (null != self && self.isShowing()) {
            super.dismiss();
        }
    }

    /**
     * Replaces the adapter on each call, and items must not be null since its size is read. More
     * than three items fix the list at 220dp converted to pixels for the display (about 660px at
     * density 3), so longer lists scroll. Three or fewer items wrap their content.
     */
    public void setItems(List<IosFunctionItem> items) {
        adapter = new IosFunctionAdapter(context, items, position -> onItemClick(position));

        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        if (items.size() > 3) {
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220,context.getResources().getDisplayMetrics());
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(params);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * color is a color resource id, resolved through the context.
     */
    public void setCancelTextColor(int color) {
        if (cancelView != null) {
            cancelView.setTextColor(context.getColor(color));
        }
    }

    public void setCancelVisible(boolean visible) {
        if (cancelView != null) {
            cancelView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
