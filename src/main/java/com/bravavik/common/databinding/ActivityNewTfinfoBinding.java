/*
 * Binds the activity_new_tfinfo layout, whose root is a RelativeLayout, to nine typed view
 * references. inflate builds the tree and hands its root to bind, which looks up each child by id
 * in a fixed order and only then calls the private constructor. getRoot returns the
 * RelativeLayout. No public field refers to the root itself; each one is a descendant found by
 * lookup, and a missing one makes bind throw.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.CustomWebView;
import com.bravavik.common.widget.EntryView;

public final class ActivityNewTfinfoBinding implements ViewBinding {
  /**
   * Held privately and reached through getRoot; no public field aliases it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomWebView cameraTFInfoWV;

  @NonNull
  public final EntryView evTfRecordEnd;

  @NonNull
  public final EntryView evTfRecordStart;

  @NonNull
  public final EntryView evTfRecordType;

  @NonNull
  public final EntryView evTfStorage;

  @NonNull
  public final LinearLayout llNewTfInfo;

  @NonNull
  public final CommonNavBar navBar;

  @NonNull
  public final TextView tvTfFormat;

  @NonNull
  public final TextView tvTfRecordHint;

  /**
   * Private, so every instance comes from bind with all nine references already checked non-null.
   */
  private ActivityNewTfinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomWebView cameraTFInfoWV, @NonNull EntryView evTfRecordEnd,
      @NonNull EntryView evTfRecordStart, @NonNull EntryView evTfRecordType,
      @NonNull EntryView evTfStorage, @NonNull LinearLayout llNewTfInfo,
      @NonNull CommonNavBar navBar, @NonNull TextView tvTfFormat,
      @NonNull TextView tvTfRecordHint) {
    this.rootView = rootView;
    this.cameraTFInfoWV = cameraTFInfoWV;
    this.evTfRecordEnd = evTfRecordEnd;
    this.evTfRecordStart = evTfRecordStart;
    this.evTfRecordType = evTfRecordType;
    this.evTfStorage = evTfStorage;
    this.llNewTfInfo = llNewTfInfo;
    this.navBar = navBar;
    this.tvTfFormat = tvTfFormat;
    this.tvTfRecordHint = tvTfRecordHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewTfinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTfinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching happens below under
    // attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_tfinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewTfinfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id holding the id that failed, skipping
    // the return and reaching the throw.
    missingId: {
      id = R.id.cameraTFInfoWV;
      CustomWebView cameraTFInfoWV = ViewBindings.findChildViewById(rootView, id);
      if (cameraTFInfoWV == null) {
        break missingId;
      }

      id = R.id.ev_tf_record_end;
      EntryView evTfRecordEnd = ViewBindings.findChildViewById(rootView, id);
      if (evTfRecordEnd == null) {
        break missingId;
      }

      id = R.id.ev_tf_record_start;
      EntryView evTfRecordStart = ViewBindings.findChildViewById(rootView, id);
      if (evTfRecordStart == null) {
        break missingId;
      }

      id = R.id.ev_tf_record_type;
      EntryView evTfRecordType = ViewBindings.findChildViewById(rootView, id);
      if (evTfRecordType == null) {
        break missingId;
      }

      id = R.id.ev_tf_storage;
      EntryView evTfStorage = ViewBindings.findChildViewById(rootView, id);
      if (evTfStorage == null) {
        break missingId;
      }

      id = R.id.ll_new_tfInfo;
      LinearLayout llNewTfInfo = ViewBindings.findChildViewById(rootView, id);
      if (llNewTfInfo == null) {
        break missingId;
      }

      id = R.id.navBar;
      CommonNavBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tv_tf_format;
      TextView tvTfFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvTfFormat == null) {
        break missingId;
      }

      id = R.id.tv_tf_record_hint;
      TextView tvTfRecordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTfRecordHint == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityNewTfinfoBinding((RelativeLayout) rootView, cameraTFInfoWV, evTfRecordEnd,
          evTfRecordStart, evTfRecordType, evTfStorage, llNewTfInfo, navBar, tvTfFormat,
          tvTfRecordHint);
    }
    // Example: if navBar is absent, the block is left with id = R.id.navBar, and getResourceName
    // turns it into the full resource name in the message. Since lookups run in order, only the
    // first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
