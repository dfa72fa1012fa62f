/*
 * Lays out up to four children as a two-by-two grid and lets the user long-press one to start a
 * platform drag. On a drop over another child, the two swap places through animations of the Left,
 * Top, Right and Bottom properties. Each child carries its grid index in the drag_layout_tag_index
 * tag, set during layout. A dragged child is marked with the drag_layout_tag_drag tag so the
 * listener ignores drags from elsewhere. endPosition carries the drop target from ACTION_DROP to
 * ACTION_DRAG_ENDED, where the DragEventListener receives both indices.
 */
package com.bravavik.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.utils.LogAppUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.DensityUtils;

/**
 *
 * @Description: 可拖拽布局
 */
public class DragLayout extends ViewGroup {
    private static final String TAG = "DragLayout";
    /**
     * Gap in pixels between cells; onMeasure subtracts it before halving, and onLayout adds it to
     * the offsets.
     */
    private int interval;    //item之间的间距
    private boolean isFullScreen = false;
    /**
     * Child shown full screen; the saved bounds below let onFullScreen animate it back.
     */
    private View screenView;
    private int tempLeft, tempTop, tempRight, tempBottom;
    /**
     * Forces the first layout pass to place the grid and install long-press listeners even when
     * changed is false.
     */
    private boolean isFirstLayout = true;
    /**
     * Result of the latest hit test in ACTION_DROP.
     */
    private boolean isRange = false;
    /**
     * Index reported as the drop target. It starts as the dragged child's own index, so a drop on
     * no child reports from equal to to.
     */
    private int endPosition;
    private DragEventListener listener;

    public DragLayout(Context context) {
        this(context,null);
    }

    public DragLayout(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public DragLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        init(context);
    }

    /**
     * Bounds are inclusive and in screen coordinates: a view at (100, 200) sized 50 by 40 contains
     * x from 100 to 150 and y from 200 to 240.
     */
    private boolean inRangeOfView(View view, float rawX, float rawY){//判断一个点是否在控件区域内
        int[] location = new int[2];
        view.getLocationOnScreen(location);//获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        int x = location[0];
        int y = location[1];

        return !(rawX < x || rawX > x + view.getWidth() || rawY < y || rawY > y + view.getHeight());
    }

    private void init(Context context) {
        interval = DensityUtils.dp2px(context, 0.3f);	//设定item间距为0.3dp
    }

    private void scaleAnimation(View view, boolean isBig) {
        // isBig true shrinks the view from 1.0 to 0.9 and false grows it from 0.9 back to 1.0,
        // over 100 ms with an anticipate-overshoot curve.
        ObjectAnimator holder = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", isBig ? 1.0f : 0.9f, isBig ? 0.9f : 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", isBig ? 1.0f : 0.9f, isBig ? 0.9f : 1.0f));
        holder.setInterpolator(new AnticipateOvershootInterpolator());
        holder.setDuration(100);
        holder.start();
        holder.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG, "onAnimationEnd");
            }
        });
    }

    /**
     * Adds a styled TextView to parent at margins l and t, sized to textView's measured size; a
     * zero-length layout animation then sets its bounds at once. Padding is in raw pixels and the
     * text size is in sp.
     */
    public View addTextView(Context context, ViewGroup parent,TextView textView, int l, int t) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(context.getColor(R.color.color_ffffff));
        view.setTextSize(16);
        view.setBackground(ContextCompat.getDrawable(context,R.drawable.new_press_multi_video_list));
        view.setPadding(12,0,12,0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(textView.getMeasuredWidth(), textView.getMeasuredHeight());
        params.leftMargin = l;
        params.topMargin = t;
        parent.addView(view, params);
        layoutAnimation(view, 0, l, t, l + textView.getMeasuredWidth(), t + textView.getMeasuredHeight());
        return view;
    }
    /**
     * Shows a bitmap snapshot of view in an ImageView placed at l and t in parent, with bounds set
     * to view's current width and height.
     */
    public View addView(Context context, ViewGroup parent, View view, int l, int t) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(snapshotView(view));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = l;
        params.topMargin = t;
        parent.addView(imageView, params);
        layoutAnimation(imageView, 0, l, t, l + view.getWidth(), t + view.getHeight());
        return imageView;
    }
    /**
     * Writes each visited child's index into its plain tag and returns the first child containing
     * the screen point. When none does, it returns the last child, or null when there are no
     * children.
     */
    public View getTargetView(float x, float y) {
        int count = getChildCount();
        View view = null;
        for (int i = 0; i < count; i++) {
            view = getChildAt(i);
            view.setTag(i);
            if (inRangeOfView(view, x, y)) {
                return view;
            }
        }
        return view;
    }

    /**
     * Keeps the view's measured size while moving its top-left corner.
     */
    public void layoutAnimation(View view, int duration, int endLeft, int endTop) {
        layoutAnimation(view, duration, endLeft, endTop, endLeft + view.getMeasuredWidth(), endTop + view.getMeasuredHeight());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The drag listener is installed on attach; returning true for handled events keeps this
        // layout receiving the later events of the drag.
        setOnDragListener((v, event) -> {
            View dragV = (View) event.getLocalState();
            // Only drags started by a long press on one of this layout's children carry this
            // marker.
            if(dragV == null || !"DragLayout_View".equals(dragV.getTag(R.id.drag_layout_tag_drag))){
                return false;
            }
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENDED: {
                    // Shows the original view again, grows it back and reports its index together
                    // with the final target.
                    dragV.setVisibility(View.VISIBLE);
                    scaleAnimation(dragV, false);
                    if(listener!=null){
                        listener.onEndDrag((Integer) dragV.getTag(R.id.drag_layout_tag_index),endPosition);
                    }
                    break;
                }
                case DragEvent.ACTION_DRAG_STARTED: {
                    // The original is hidden so only the drag shadow is visible.
                    dragV.setVisibility(View.INVISIBLE);
                    endPosition = (Integer) dragV.getTag(R.id.drag_layout_tag_index);
                    if(listener!=null){
                        listener.onStartDrag();
                    }
                    break;
                }
                case DragEvent.ACTION_DROP: {
                    int count = getChildCount();
                    for (int i = 0; i < count; i++) {
                        View view = getChildAt(i);	//获取待交换的view
                        // Every child must already carry an index tag here, because the tag is
                        // read before the dragged view is skipped.
                        int tag = (int) view.getTag(R.id.drag_layout_tag_index);
                        if (view == dragV) {
                            continue;	//如果待交换的view是拖动的view，则跳过
                        }

                        // event.getX and getY are local to this layout, while inRangeOfView
                        // compares against screen coordinates, so the layout's screen offset is
                        // added first.
                        int[] origin = new int[2];
                        getLocationOnScreen(origin);
                        isRange = inRangeOfView(view, event.getX() + origin[0], event.getY() + origin[1]);
                        if (isRange) {	//如果某一个view在拖动的view所在区域内，交换两者位置
                            endPosition = tag;
                            // The target's old corner is read before any animation moves it.
                            int endLeft = view.getLeft(), endTop = view.getTop();
                            //拖动的view将要移动到的坐标
                            int moveLeft = (int) (event.getX() - dragV.getWidth() / 2), moveTop = (int) (event.getY() - dragV.getHeight() / 2);

                            // The target moves to the dragged view's old corner over 200 ms. A
                            // zero-length animation centres the dragged view on the drop point,
                            // and a 200 ms one then moves it into the target's old corner. Index
                            // tags are not changed, so each view keeps its index while its bounds
                            // move.
                            layoutAnimation(view, 200, dragV.getLeft(), dragV.getTop());
                            layoutAnimation(dragV, 0, moveLeft, moveTop);
                            layoutAnimation(dragV, 200, endLeft, endTop);
                            return true;	//交换完毕则可以return了
                        }
                    }
                    // A drop over no other child leaves endPosition at the dragged child's index.
                    break;
                }
            }
            return true;
        });
    }

    /**
     * Each call toggles the mode: entering saves the child's bounds, and leaving animates straight
     * back to them. measureChildren builds each child's spec from these params, so fixed full
     * sizes measure the child at the layout size, while MATCH_PARENT returns it to its half-size
     * cell.
     */
    public void onFullScreen(View childView) {
        isFullScreen = !isFullScreen;
        screenView = childView;
        if (isFullScreen) {
            tempLeft = childView.getLeft();
            tempTop = childView.getTop();
            tempRight = childView.getRight();
            tempBottom = childView.getBottom();
        } else {
            layoutAnimation(childView, 0, tempLeft, tempTop, tempRight, tempBottom);
        }
        ViewGroup.LayoutParams params = childView.getLayoutParams();
        params.width = isFullScreen ? this.getMeasuredWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = isFullScreen ? this.getMeasuredHeight() : ViewGroup.LayoutParams.MATCH_PARENT;
        childView.setLayoutParams(params);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // changed is a local parameter, so once it is forced for the first child of the first pass
        // it stays true for every child of that pass.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (isFirstLayout) {
                changed = true;
                isFirstLayout = false;
            }
            View childView = getChildAt(i);
            if (changed) {
                // Children 0 and 1 form the top row: child 0 spans its measured width from x 0,
                // and child 1 starts at interval plus that width and stretches to the right edge.
                // Example: a width of 1080 with interval 1 gives cells 539 wide, so child 1 runs
                // from 540 to 1080.
                if (0 == i || 1 == i) {
                    childView.layout((interval + childView.getMeasuredWidth()) * i, 0, i == 0 ? childView.getMeasuredWidth() : r - l, childView.getMeasuredHeight());
                } else if (2 == i || 3 == i) {
                    childView.layout((interval + childView.getMeasuredWidth()) * (i - 2), interval + childView.getMeasuredHeight(), ((i - 2) == 0) ? childView.getMeasuredWidth() : r - l, b - t);
                }

                int position = i;
                childView.setTag(R.id.drag_layout_tag_index, i);
                // position is captured per child so the listener learns which grid index is about
                // to be dragged.
                childView.setOnLongClickListener(view -> {
                    if(listener!=null){
                        listener.onPrepareDrag(position);
                    }
                    view.setTag(R.id.drag_layout_tag_drag,"DragLayout_View");
                    // The view itself is the local state, which the drag listener reads back
                    // through getLocalState.
                    view.startDrag(ClipData.newIntent("DragLayout_View", new Intent()), new View.DragShadowBuilder(view), view, 0);
                    scaleAnimation(view, true);
                    return true;
                });

            } else if (isFullScreen) {
                // In full-screen mode the chosen child fills the layout, while the others keep
                // their bounds but are hidden.
                if (childView == screenView) {
                    childView.layout(0, 0, r - l, b - t);
                } else {
                    childView.layout(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
                    childView.setVisibility(INVISIBLE);
                }
            } else {
                // Outside both modes the children keep their current bounds, since animations may
                // have moved them, and any child hidden by full screen becomes visible again.
                if (View.INVISIBLE == childView.getVisibility()) {
                    childView.setVisibility(VISIBLE);
                }
                childView.layout(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogAppUtils.logD(TAG,"onMeasure");
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Each child gets half the size, less interval, as an exact parent spec; for example, a
        // width of 1080 with interval 1 gives 539.
        measureChildren(MeasureSpec.makeMeasureSpec((widthSize - interval) / 2, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((heightSize - interval) / 2, MeasureSpec.EXACTLY));

        // Every branch takes the spec sizes as the layout's own size.
        if (MeasureSpec.EXACTLY == widthMode && MeasureSpec.EXACTLY == heightMode) {
            setMeasuredDimension(widthSize, heightSize);
        } else if (MeasureSpec.AT_MOST == widthMode || MeasureSpec.AT_MOST == heightMode) {
            //如果没有设定宽度高度，则根据测量出来的定
            setMeasuredDimension(widthSize, heightSize);
        } else {
            //暂时不管其他特殊情形
            setMeasuredDimension(widthSize, heightSize);
        }
    }

    public void setListener(DragEventListener listener){
        this.listener = listener;
    }

    public Bitmap snapshotView(View view) {
        // The bitmap is created while the cache is enabled, before the cache is turned off again.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }
    public void transScaleAnimation(ViewGroup parent, View extraView,View kView, int l, int t, int r, int b) {	//平移缩放动画
        // Moves extraView to the given bounds over 600 ms while fading it to transparent. It then
        // removes extraView from parent and, if kView is given, makes kView visible.
        ObjectAnimator holder = ObjectAnimator.ofPropertyValuesHolder(extraView,
                PropertyValuesHolder.ofInt("Left", l),
                PropertyValuesHolder.ofInt("Top", t),
                PropertyValuesHolder.ofInt("Right", r),
                PropertyValuesHolder.ofInt("Bottom", b),
                PropertyValuesHolder.ofFloat("alpha", 0.0f));
        holder.setDuration(600);
        holder.start();
        holder.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(extraView);
                if(kView!=null){
                    kView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void layoutAnimation(View view, int duration, int endLeft, int endTop, int endRight, int endBottom) {
        // Animates the four layout bounds from their current values to the given ones; a duration
        // of 0 jumps straight to the end values.
        ObjectAnimator holder = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofInt("Left", endLeft),
                PropertyValuesHolder.ofInt("Top", endTop),
                PropertyValuesHolder.ofInt("Right", endRight),
                PropertyValuesHolder.ofInt("Bottom", endBottom));
        holder.setDuration(duration);
        holder.start();
    }

    public interface DragEventListener{
        void onStartDrag();
        void onPrepareDrag(int position);
        void onEndDrag(int from,int to);
    }
}
