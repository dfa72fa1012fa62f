/*
 * Binds the alert message screen's layout to typed fields for its nav bar and its content pager.
 * The inflate overloads inflate the layout and delegate to bind. bind looks both views up by id
 * and either returns a binding with both set or throws, naming the missing id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.NoScrollViewPager;

public final class ActivityAlertMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field shares its name with its type CommonNavBar, so inside this class a bare CommonNavBar
   * used as an expression means this field.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final NoScrollViewPager cotentView;

  private ActivityAlertMsgBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull NoScrollViewPager cotentView) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.cotentView = cotentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument overload reaches here with a null parent and false, so that root is left
    // detached.
    View root = inflater.inflate(R.layout.activity_alert_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      // Only searched once the nav bar was found; the first absent view ends the block and decides
      // the message.
      id = R.id.cotentView;
      NoScrollViewPager cotentView = ViewBindings.findChildViewById(rootView, id);
      if (cotentView == null) {
        break missingId;
      }

      return new ActivityAlertMsgBinding((LinearLayout) rootView, CommonNavBar, cotentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
