/*
 * Binds the activity_delete_account layout, whose root is a LinearLayout. inflate builds the tree
 * from that resource, and bind looks up five required child ids in order. bind throws a
 * NullPointerException naming the first absent one, so every instance holds five non-null views.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field, its id and bind's local all carry the same name as the CommonNavBar widget class.
   * Inside this class an expression using that simple name resolves to the variable, not the type,
   * so static members of the class need its qualified name here.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final AppCompatTextView atvLogout;

  @NonNull
  public final TextView tvLogoutTime;

  @NonNull
  public final TextView tvLogoutTip1;

  @NonNull
  public final TextView tvLogoutTip2;

  /**
   * Called only by bind once all five lookups have succeeded; argument order must match the new
   * call there.
   */
  private ActivityDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull AppCompatTextView atvLogout,
      @NonNull TextView tvLogoutTime, @NonNull TextView tvLogoutTip1,
      @NonNull TextView tvLogoutTip2) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.atvLogout = atvLogout;
    this.tvLogoutTime = tvLogoutTime;
    this.tvLogoutTip1 = tvLogoutTip1;
    this.tvLogoutTip2 = tvLogoutTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because attaching calls parent.addView.
   * The inflater itself never attaches and takes parent only for layout params.
   */
  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, as the success path casts it. The lookups stop at the first
   * id with no matching descendant.
   */
  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.atv_logout;
      AppCompatTextView atvLogout = ViewBindings.findChildViewById(rootView, id);
      if (atvLogout == null) {
        break missingId;
      }

      id = R.id.tv_logout_time;
      TextView tvLogoutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutTime == null) {
        break missingId;
      }

      id = R.id.tv_logout_tip1;
      TextView tvLogoutTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutTip1 == null) {
        break missingId;
      }

      id = R.id.tv_logout_tip2;
      TextView tvLogoutTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutTip2 == null) {
        break missingId;
      }

      return new ActivityDeleteAccountBinding((LinearLayout) rootView, CommonNavBar, atvLogout,
          tvLogoutTime, tvLogoutTip1, tvLogoutTip2);
    }
    // id holds the first id that was not found, converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
