/*
 * Gives typed access to the activity_login_foreign layout, whose root is a ConstraintLayout
 * holding 29 required child views of several types. Callers get an instance from either inflate
 * overload, which inflates the layout and hands the tree to bind, or from bind directly on a tree
 * they already hold. bind looks up every id in field order and stops at the first absent one with
 * an exception naming it. Otherwise it passes all found views, together with the root, to the
 * private constructor in a single call.
 */
package com.bravavik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbenia.projectframe.widget.CustomCheckBox;
import com.bravavik.common.R;
import com.bravavik.common.widget.ClearAbleEditText;

/**
 * Instances come only from bind, after all 29 lookups succeeded, so every public field is non-null
 * and final. A view missing from the layout therefore fails at bind time, not later when a field
 * is used.
 */
public final class ActivityLoginForeignBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as AppCompatTextView rather than TextView. findChildViewById's result is cast to
     * the declared type, so the view at atv_login must be that class or a subclass. Otherwise bind
     * throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final AppCompatTextView atvLogin;

    /**
     * The four ClearAbleEditText fields share one type, so the compiler cannot catch two of them
     * being swapped in bind's constructor call. The argument order there must match the parameter
     * order exactly.
     */
    @NonNull
    public final ClearAbleEditText caetCode;

    @NonNull
    public final ClearAbleEditText caetEmail;

    @NonNull
    public final ClearAbleEditText caetPassword;

    @NonNull
    public final ClearAbleEditText caetPhone;

    /**
     * cbLoginPrivacy is the platform CheckBox, while ccbPasswordHidden below is CustomCheckBox
     * from another package. They are distinct declared types, and the layout must use a matching
     * class at each id.
     */
    @NonNull
    public final CheckBox cbLoginPrivacy;

    @NonNull
    public final CustomCheckBox ccbPasswordHidden;

    @NonNull
    public final ImageView ivWechat;

    @NonNull
    public final LinearLayout llCode;

    /**
     * Declared as ConstraintLayout, unlike the LinearLayout fields beside it, so the view at
     * ll_other_login must be a ConstraintLayout for the cast in bind to pass.
     */
    @NonNull
    public final ConstraintLayout llOtherLogin;

    @NonNull
    public final LinearLayout llPwd;

    @NonNull
    public final TextView loginTypeOther;

    /**
     * The only RelativeLayout field; changing the view class at this id in the layout means
     * changing this declaration and the matching local in bind together.
     */
    @NonNull
    public final RelativeLayout loginTypeOtherTipsLayout;

    @NonNull
    public final LinearLayout lyAccountEdit;

    @NonNull
    public final ConstraintLayout lyLogin;

    @NonNull
    public final LinearLayout lyPrivacy;

    @NonNull
    public final LinearLayout lyThridLogin;

    /**
     * Ten fields in this class are plain TextView, counting loginTypeOther above. Any reordering
     * of these declarations has to be mirrored in the constructor parameters and in bind's call,
     * since a same-typed swap compiles silently.
     */
    @NonNull
    public final TextView tvChooseServer;

    @NonNull
    public final TextView tvForgot;

    @NonNull
    public final TextView tvForgotPwd;

    @NonNull
    public final TextView tvLoginPrivacy;

    @NonNull
    public final TextView tvLoginTitle;

    @NonNull
    public final TextView tvLoginType;

    @NonNull
    public final TextView tvRegister;

    @NonNull
    public final TextView tvSendCode;

    @NonNull
    public final TextView tvSwitchEnvironments;

    /**
     * The three separator fields are typed as plain View, so any view class at those ids satisfies
     * bind and no cast can fail for them.
     */
    @NonNull
    public final View viewLineAccount;

    @NonNull
    public final View viewLineChooseServer;

    @NonNull
    public final View viewLinePassword;

    /**
     * Parameters follow field declaration order, and bind passes arguments in the same order.
     * Adding a view means adding a field, a parameter, an assignment, a lookup and an argument at
     * matching positions.
     */
    private ActivityLoginForeignBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView atvLogin, @NonNull ClearAbleEditText caetCode,
            @NonNull ClearAbleEditText caetEmail, @NonNull ClearAbleEditText caetPassword,
            @NonNull ClearAbleEditText caetPhone, @NonNull CheckBox cbLoginPrivacy,
            @NonNull CustomCheckBox ccbPasswordHidden, @NonNull ImageView ivWechat,
            @NonNull LinearLayout llCode, @NonNull ConstraintLayout llOtherLogin,
            @NonNull LinearLayout llPwd, @NonNull TextView loginTypeOther,
            @NonNull RelativeLayout loginTypeOtherTipsLayout, @NonNull LinearLayout lyAccountEdit,
            @NonNull ConstraintLayout lyLogin, @NonNull LinearLayout lyPrivacy,
            @NonNull LinearLayout lyThridLogin, @NonNull TextView tvChooseServer,
            @NonNull TextView tvForgot, @NonNull TextView tvForgotPwd,
            @NonNull TextView tvLoginPrivacy, @NonNull TextView tvLoginTitle,
            @NonNull TextView tvLoginType, @NonNull TextView tvRegister,
            @NonNull TextView tvSendCode, @NonNull TextView tvSwitchEnvironments,
            @NonNull View viewLineAccount, @NonNull View viewLineChooseServer,
            @NonNull View viewLinePassword) {
        this.rootView = rootView;
        this.atvLogin = atvLogin;
        this.caetCode = caetCode;
        this.caetEmail = caetEmail;
        this.caetPassword = caetPassword;
        this.caetPhone = caetPhone;
        this.cbLoginPrivacy = cbLoginPrivacy;
        this.ccbPasswordHidden = ccbPasswordHidden;
        this.ivWechat = ivWechat;
        this.llCode = llCode;
        this.llOtherLogin = llOtherLogin;
        this.llPwd = llPwd;
        this.loginTypeOther = loginTypeOther;
        this.loginTypeOtherTipsLayout = loginTypeOtherTipsLayout;
        this.lyAccountEdit = lyAccountEdit;
        this.lyLogin = lyLogin;
        this.lyPrivacy = lyPrivacy;
        this.lyThridLogin = lyThridLogin;
        this.tvChooseServer = tvChooseServer;
        this.tvForgot = tvForgot;
        this.tvForgotPwd = tvForgotPwd;
        this.tvLoginPrivacy = tvLoginPrivacy;
        this.tvLoginTitle = tvLoginTitle;
        this.tvLoginType = tvLoginType;
        this.tvRegister = tvRegister;
        this.tvSendCode = tvSendCode;
        this.tvSwitchEnvironments = tvSwitchEnvironments;
        this.viewLineAccount = viewLineAccount;
        this.viewLineChooseServer = viewLineChooseServer;
        this.viewLinePassword = viewLinePassword;
    }

    /**
     * Returns the ConstraintLayout that bind received, the outermost view of the layout, not any
     * of the child views held in the fields.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginForeignBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout width and height attributes are not turned into
        // layout params until the view is later added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginForeignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with attach false gives the root parent-generated layout
        // params, and still makes inflate return the root instead of the parent.
        View root = inflater.inflate(R.layout.activity_login_foreign, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginForeignBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        // id is overwritten before every lookup, so the value left after a break always belongs to
        // the view that failed. Views after the failing one are never searched.
        missingId: {
            // Order decides what gets reported. For example, if both caet_email and tv_register
            // were absent, the exception would name caet_email, since it is looked up earlier.
            id = R.id.atv_login;
            AppCompatTextView atvLogin = ViewBindings.findChildViewById(rootView, id);
            if (atvLogin == null) {
                break missingId;
            }

            id = R.id.caet_code;
            ClearAbleEditText caetCode = ViewBindings.findChildViewById(rootView, id);
            if (caetCode == null) {
                break missingId;
            }

            id = R.id.caet_email;
            ClearAbleEditText caetEmail = ViewBindings.findChildViewById(rootView, id);
            if (caetEmail == null) {
                break missingId;
            }

            id = R.id.caet_password;
            ClearAbleEditText caetPassword = ViewBindings.findChildViewById(rootView, id);
            if (caetPassword == null) {
                break missingId;
            }

            id = R.id.caet_phone;
            ClearAbleEditText caetPhone = ViewBindings.findChildViewById(rootView, id);
            if (caetPhone == null) {
                break missingId;
            }

            id = R.id.cb_login_privacy;
            CheckBox cbLoginPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (cbLoginPrivacy == null) {
                break missingId;
            }

            id = R.id.ccb_password_hidden;
            CustomCheckBox ccbPasswordHidden = ViewBindings.findChildViewById(rootView, id);
            if (ccbPasswordHidden == null) {
                break missingId;
            }

            id = R.id.iv_wechat;
            ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
            if (ivWechat == null) {
                break missingId;
            }

            id = R.id.ll_code;
            LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
            if (llCode == null) {
                break missingId;
            }

            id = R.id.ll_other_login;
            ConstraintLayout llOtherLogin = ViewBindings.findChildViewById(rootView, id);
            if (llOtherLogin == null) {
                break missingId;
            }

            id = R.id.ll_pwd;
            LinearLayout llPwd = ViewBindings.findChildViewById(rootView, id);
            if (llPwd == null) {
                break missingId;
            }

            id = R.id.login_type_other;
            TextView loginTypeOther = ViewBindings.findChildViewById(rootView, id);
            if (loginTypeOther == null) {
                break missingId;
            }

            id = R.id.login_type_other_tips_layout;
            RelativeLayout loginTypeOtherTipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginTypeOtherTipsLayout == null) {
                break missingId;
            }

            id = R.id.ly_account_edit;
            LinearLayout lyAccountEdit = ViewBindings.findChildViewById(rootView, id);
            if (lyAccountEdit == null) {
                break missingId;
            }

            id = R.id.ly_login;
            ConstraintLayout lyLogin = ViewBindings.findChildViewById(rootView, id);
            if (lyLogin == null) {
                break missingId;
            }

            id = R.id.ly_privacy;
            LinearLayout lyPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (lyPrivacy == null) {
                break missingId;
            }

            id = R.id.ly_thrid_login;
            LinearLayout lyThridLogin = ViewBindings.findChildViewById(rootView, id);
            if (lyThridLogin == null) {
                break missingId;
            }

            id = R.id.tv_choose_server;
            TextView tvChooseServer = ViewBindings.findChildViewById(rootView, id);
            if (tvChooseServer == null) {
                break missingId;
            }

            id = R.id.tv_forgot;
            TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
            if (tvForgot == null) {
                break missingId;
            }

            id = R.id.tv_forgot_pwd;
            TextView tvForgotPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvForgotPwd == null) {
                break missingId;
            }

            id = R.id.tv_login_privacy;
            TextView tvLoginPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_login_title;
            TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginTitle == null) {
                break missingId;
            }

            id = R.id.tv_login_type;
            TextView tvLoginType = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginType == null) {
                break missingId;
            }

            id = R.id.tv_register;
            TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }

            id = R.id.tv_send_code;
            TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSendCode == null) {
                break missingId;
            }

            id = R.id.tv_switch_environments;
            TextView tvSwitchEnvironments = ViewBindings.findChildViewById(rootView, id);
            if (tvSwitchEnvironments == null) {
                break missingId;
            }

            id = R.id.view_line_account;
            View viewLineAccount = ViewBindings.findChildViewById(rootView, id);
            if (viewLineAccount == null) {
                break missingId;
            }

            id = R.id.view_line_choose_server;
            View viewLineChooseServer = ViewBindings.findChildViewById(rootView, id);
            if (viewLineChooseServer == null) {
                break missingId;
            }

            id = R.id.view_line_password;
            View viewLinePassword = ViewBindings.findChildViewById(rootView, id);
            if (viewLinePassword == null) {
                break missingId;
            }

            // Reached only after every lookup found its view. The cast throws ClassCastException
            // if the root is not a ConstraintLayout, and the argument order mirrors the
            // constructor parameters one for one.
            return new ActivityLoginForeignBinding((ConstraintLayout) rootView, atvLogin, caetCode,
                    caetEmail, caetPassword, caetPhone, cbLoginPrivacy, ccbPasswordHidden, ivWechat,
                    llCode, llOtherLogin, llPwd, loginTypeOther, loginTypeOtherTipsLayout,
                    lyAccountEdit, lyLogin, lyPrivacy, lyThridLogin, tvChooseServer, tvForgot,
                    tvForgotPwd, tvLoginPrivacy, tvLoginTitle, tvLoginType, tvRegister, tvSendCode,
                    tvSwitchEnvironments, viewLineAccount, viewLineChooseServer, viewLinePassword);
        }
        // getResourceName resolves the id through the root's resources into package:type/name
        // form. It throws Resources.NotFoundException if those resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException escapes from bind and from both inflate overloads, since they
        // return bind's result directly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
