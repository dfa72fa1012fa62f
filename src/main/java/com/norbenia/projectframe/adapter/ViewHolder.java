/*
 * Wraps one root view and looks up descendant views by id, caching each lookup in a SparseArray so
 * repeated calls on a bound row skip the tree search. The generic getView lets each setter ask for
 * the TextView, ImageView, ProgressBar or CompoundButton it needs. A view of another class throws
 * ClassCastException where the result is used. The static get factories inflate a layout and
 * choose the root, and the setters pass values to the view they find. The adapters set
 * currentPosition when they bind the holder.
 */
package com.norbenia.projectframe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds the views under one root by id (remembering them) and sets them up: the item holder of the
 * adapters, and the view helper of screens, dialogs and compound views.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id; each entry is filled on the first getView call for that id.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;
    /**
     * Stays -1 until an adapter binds this holder.
     */
    private int currentPosition = -1;

    public ViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    /**
     * Inflates the layout on its own, without a parent.
     */
    public static ViewHolder get(Context context, int layoutId) {
        // Without a parent, the root's layout attributes such as layout_width are not turned into
        // layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, null));
    }

    /**
     * Inflates the layout into the parent; the holder's root is the parent.
     */
    public static ViewHolder get(Context context, int layoutId, ViewGroup parent) {
        return get(context, layoutId, parent, true);
    }

    public static ViewHolder get(Context context, int layoutId, ViewGroup parent, boolean attachToParent) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, attachToParent);
        // When attached, inflate returns the parent, so the parent becomes the root and every
        // lookup searches the whole parent. Otherwise the inflated view is the root. The adapters
        // pass false so that each row gets its own root.
        return new ViewHolder(attachToParent && parent != null ? parent : view);
    }

    /**
     * The root view.
     */
    public View getView() {
        return itemView;
    }

    /**
     * Returns the cached view, or searches itemView once and stores the result. The cast is
     * unchecked, so asking for the wrong class throws in the caller, not here.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * The adapter position this holder was last bound to.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setText(int viewId, int stringRes) {
        TextView view = getView(viewId);
        view.setText(stringRes);
    }

    public CharSequence getText(int viewId) {
        TextView view = getView(viewId);
        return view.getText();
    }

    public void setHint(int viewId, CharSequence hint) {
        TextView view = getView(viewId);
        view.setHint(hint);
    }

    public void setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
    }

    public void setTextColorRes(int viewId, int colorRes) {
        // Resolves the color resource to a color int through the root's context, then applies it
        // the same way setTextColor does.
        setTextColor(viewId, ContextCompat.getColor(context, colorRes));
    }

    /**
     * Puts drawables (resource ids, 0 for none) at the left, top, right and bottom of a text.
     */
    public void setTextDraw(int viewId, int left, int top, int right, int bottom) {
        TextView view = getView(viewId);
        view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * Like setTextDraw, with every drawable drawn width x height pixels.
     */
    public void setTextDrawWithSize(int viewId, int left, int top, int right, int bottom, int width, int height) {
        TextView view = getView(viewId);
        // setCompoundDrawables draws each drawable at its own bounds, which sized sets, unlike the
        // intrinsic-bounds call in setTextDraw.
        view.setCompoundDrawables(sized(left, width, height), sized(top, width, height),
                sized(right, width, height), sized(bottom, width, height));
    }

    private Drawable sized(int drawableRes, int width, int height) {
        // 0 means no drawable on that side, the same convention as setTextDraw.
        if (drawableRes == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            // Bounds run from (0,0) to width and height; for example, 48 and 48 draw a 48x48 px
            // icon whatever its intrinsic size.
            drawable.setBounds(0, 0, width, height);
        }
        return drawable;
    }

    public void setImageResource(int viewId, int drawableRes) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableRes);
    }

    public void setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
    }

    public void setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
    }

    public void setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
    }

    /**
     * VISIBLE or GONE.
     */
    public void setVisible(int viewId, boolean visible) {
        // GONE frees the view's space in the layout, unlike setInVisible.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * INVISIBLE (keeping its room) or VISIBLE.
     */
    public void setInVisible(int viewId, boolean invisible) {
        getView(viewId).setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    public int getVisibility(int viewId) {
        return getView(viewId).getVisibility();
    }

    public void setEnabled(int viewId, boolean enabled) {
        getView(viewId).setEnabled(enabled);
    }

    /**
     * Checks a checkable view; any other view is selected instead.
     */
    public void setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        // CheckBox, Switch and other Checkable views get checked. Any other view, such as one with
        // a selector background, gets selected instead.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        } else {
            view.setSelected(checked);
        }
    }

    public void setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
    }

    public void setProgress(int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        // Max is set before progress so that the value is not clamped by the old max: progress 150
        // with max 200 stays 150 even if the old max was 100.
        view.setMax(max);
        view.setProgress(progress);
    }

    public void setMax(int viewId, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public void setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
    }

    public void setOnTouchListener(int viewId, View.OnTouchListener listener) {
        getView(viewId).setOnTouchListener(listener);
    }

    public void setOnCheckedChangeListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton view = getView(viewId);
        view.setOnCheckedChangeListener(listener);
    }

    /**
     * Starts the activity of the given class.
     */
    public void intent(Context from, Class<?> cls) {
        from.startActivity(new Intent(from, cls));
    }

    /**
     * Starts the activity of the given class, then finishes the starting activity when asked to.
     */
    public void intent(Context from, Class<?> cls, boolean finish) {
        intent(from, cls);
        // Finishing applies only when from is an Activity; with any other context the new screen
        // just starts.
        if (finish && from instanceof Activity) {
            ((Activity) from).finish();
        }
    }
}
