/*
 * Binds the activity_home_edit layout. Its RelativeLayout root holds a nav bar, four EntryView
 * children, a RecyclerView and a TextView, and all seven are required. inflate builds the tree and
 * passes it to bind. bind looks up the children one by one and returns the binding only if every
 * lookup succeeds, otherwise it throws naming the first missing id.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

public final class ActivityHomeEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field has the same name as the CommonNavBar type. Java tells a type name from a variable
   * name by context, so both uses coexist here and in bind.
   */
  @NonNull
  public final CommonNavBar CommonNavBar;

  @NonNull
  public final EntryView evHomeDeviceNum;

  @NonNull
  public final EntryView evHomeLocation;

  @NonNull
  public final EntryView evHomeName;

  @NonNull
  public final EntryView evRoomManager;

  /**
   * Typed as a plain RecyclerView, and bind assigns whatever view carries recycle_view to this
   * type.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvAddMember;

  private ActivityHomeEditBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonNavBar CommonNavBar, @NonNull EntryView evHomeDeviceNum,
      @NonNull EntryView evHomeLocation, @NonNull EntryView evHomeName,
      @NonNull EntryView evRoomManager, @NonNull RecyclerView recycleView,
      @NonNull TextView tvAddMember) {
    this.rootView = rootView;
    this.CommonNavBar = CommonNavBar;
    this.evHomeDeviceNum = evHomeDeviceNum;
    this.evHomeLocation = evHomeLocation;
    this.evHomeName = evHomeName;
    this.evRoomManager = evRoomManager;
    this.recycleView = recycleView;
    this.tvAddMember = tvAddMember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the view is added by hand,
    // which fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_home_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Seven lookups run in field order, from CommonNavBar through tv_add_member. For example, a
    // tree missing only ev_home_name passes the first three checks, breaks at the fourth, and
    // reports ev_home_name. The last three views are not searched.
    missingId: {
      id = R.id.CommonNavBar;
      CommonNavBar CommonNavBar = ViewBindings.findChildViewById(rootView, id);
      if (CommonNavBar == null) {
        break missingId;
      }

      id = R.id.ev_home_device_num;
      EntryView evHomeDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (evHomeDeviceNum == null) {
        break missingId;
      }

      id = R.id.ev_home_location;
      EntryView evHomeLocation = ViewBindings.findChildViewById(rootView, id);
      if (evHomeLocation == null) {
        break missingId;
      }

      id = R.id.ev_home_name;
      EntryView evHomeName = ViewBindings.findChildViewById(rootView, id);
      if (evHomeName == null) {
        break missingId;
      }

      id = R.id.ev_room_manager;
      EntryView evRoomManager = ViewBindings.findChildViewById(rootView, id);
      if (evRoomManager == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      // If a view with this id exists but is not a RecyclerView, the generic assignment fails with
      // ClassCastException instead of breaking to the missing-view message.
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_add_member;
      TextView tvAddMember = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMember == null) {
        break missingId;
      }

      // The seven child arguments follow constructor order, not id order. Because every value
      // passed here was checked non-null above, the @NonNull fields hold.
      return new ActivityHomeEditBinding((RelativeLayout) rootView, CommonNavBar,
          evHomeDeviceNum, evHomeLocation, evHomeName, evRoomManager, recycleView, tvAddMember);
    }
    // This line runs only after a break. id then holds the last value assigned, which is the
    // failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
