/*
 * Turns the lock record screen's layout into a typed object exposing a hand-built nav bar
 * (RelativeLayout, image, title), a NoScrollViewPager and a two-button RadioGroup. The inflate
 * overloads load the layout and pass the root to bind, which resolves all seven child ids in a
 * fixed order and builds the object only when every one is found. The first missing id stops the
 * lookup and is turned into a readable resource name for the exception. The field names keep the
 * layout's own id spelling, including the capitalised NavBar ones.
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

public final class ActivityLockRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout NavBar;

  @NonNull
  public final ImageView NavBarLeftFirst;

  @NonNull
  public final TextView NavBarTitle;

  /**
   * The content pager sits beside the radio group, whose left and right buttons are bound
   * separately below.
   */
  @NonNull
  public final NoScrollViewPager contentView;

  @NonNull
  public final AppCompatRadioButton fragmentRbLeft;

  @NonNull
  public final AppCompatRadioButton fragmentRbRight;

  @NonNull
  public final RadioGroup fragmentRg;

  private ActivityLockRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout NavBar, @NonNull ImageView NavBarLeftFirst,
      @NonNull TextView NavBarTitle, @NonNull NoScrollViewPager contentView,
      @NonNull AppCompatRadioButton fragmentRbLeft, @NonNull AppCompatRadioButton fragmentRbRight,
      @NonNull RadioGroup fragmentRg) {
    this.rootView = rootView;
    this.NavBar = NavBar;
    this.NavBarLeftFirst = NavBarLeftFirst;
    this.NavBarTitle = NavBarTitle;
    this.contentView = contentView;
    this.fragmentRbLeft = fragmentRbLeft;
    this.fragmentRbRight = fragmentRbRight;
    this.fragmentRg = fragmentRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the caller must add the
    // root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned root is the inflated view; attaching is done by the
    // addView below only when asked.
    View root = inflater.inflate(R.layout.activity_lock_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Ids are checked in declaration order; for example, if contentView and fragment_rg are both
    // absent, only contentView is named in the message.
    missingId: {
      id = R.id.NavBar;
      // Lookup covers the root's descendants but not the root, so a non-ViewGroup root fails on
      // this first id.
      RelativeLayout NavBar = ViewBindings.findChildViewById(rootView, id);
      if (NavBar == null) {
        break missingId;
      }

      id = R.id.NavBar_LeftFirst;
      ImageView NavBarLeftFirst = ViewBindings.findChildViewById(rootView, id);
      if (NavBarLeftFirst == null) {
        break missingId;
      }

      id = R.id.NavBar_Title;
      TextView NavBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (NavBarTitle == null) {
        break missingId;
      }

      id = R.id.contentView;
      NoScrollViewPager contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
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

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityLockRecordBinding((LinearLayout) rootView, NavBar, NavBarLeftFirst,
          NavBarTitle, contentView, fragmentRbLeft, fragmentRbRight, fragmentRg);
    }
    // getResourceName gives the package-qualified name of the last id tried, which is the one that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
