/*
 * Gives typed access to the profile layout: a header row with a leading image, a radio group with
 * two buttons, a pager and a delete label. The inflate overloads create the view tree from
 * R.layout.activity_profile and always pass it through bind. bind checks seven IDs in a fixed
 * order and stops at the first one it cannot find, turning that ID into the exception text. The
 * object that comes back holds references that are fixed at construction and are never looked up
 * again.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.NoScrollViewPager;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout NavBar;

  @NonNull
  public final ImageView NavBarLeftFirst;

  @NonNull
  public final NoScrollViewPager cotentView;

  @NonNull
  public final AppCompatRadioButton fragmentRbLeft;

  @NonNull
  public final AppCompatRadioButton fragmentRbRight;

  @NonNull
  public final RadioGroup fragmentRg;

  @NonNull
  public final TextView tvDelete;

  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout NavBar,
      @NonNull ImageView NavBarLeftFirst, @NonNull NoScrollViewPager cotentView,
      @NonNull AppCompatRadioButton fragmentRbLeft, @NonNull AppCompatRadioButton fragmentRbRight,
      @NonNull RadioGroup fragmentRg, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.NavBar = NavBar;
    this.NavBarLeftFirst = NavBarLeftFirst;
    this.cotentView = cotentView;
    this.fragmentRbLeft = fragmentRbLeft;
    this.fragmentRbRight = fragmentRbRight;
    this.fragmentRg = fragmentRg;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root unattached; the caller must add it to a hierarchy or pass it to
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching so that inflation can use it for layout parameters,
    // while attachment happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.NavBar;
      // Each lookup searches below rootView, not the root itself; if rootView is not a ViewGroup,
      // this first lookup already comes back null.
      RelativeLayout NavBar = ViewBindings.findChildViewById(rootView, id);
      if (NavBar == null) {
        break missingId;
      }

      id = R.id.NavBar_LeftFirst;
      ImageView NavBarLeftFirst = ViewBindings.findChildViewById(rootView, id);
      if (NavBarLeftFirst == null) {
        break missingId;
      }

      id = R.id.cotentView;
      NoScrollViewPager cotentView = ViewBindings.findChildViewById(rootView, id);
      if (cotentView == null) {
        break missingId;
      }

      id = R.id.fragment_rb_left;
      AppCompatRadioButton fragmentRbLeft = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRbLeft == null) {
        break missingId;
      }

      id = R.id.fragment_rb_right;
      AppCompatRadioButton fragmentRbRight = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRbRight == null) {
        break missingId;
      }

      id = R.id.fragment_rg;
      RadioGroup fragmentRg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRg == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast comes after every lookup has succeeded, so a root that is not a LinearLayout
      // fails here with ClassCastException and not with the missing-view message.
      return new ActivityProfileBinding((LinearLayout) rootView, NavBar, NavBarLeftFirst, cotentView,
          fragmentRbLeft, fragmentRbRight, fragmentRg, tvDelete);
    }
    // Turns the int left in id into its full resource name, of the form package:id/entry; if both
    // NavBar and tv_delete are absent, only NavBar is reported because the checks stop at the
    // first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
