/*
 * Lets the user pick one of three temperature broadcast modes and returns the choice to the
 * caller. initView reads the current mode from the "play_type" extra, wires the three rows and
 * marks the current one. onClick updates playType and marks the rows again, and the back arrow
 * returns playType with RESULT_OK.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravavik.common.R;
import com.bravavik.common.widget.CommonNavBar;

public class SelectTemperaTTSActivity extends BaseActivity{
    private static final String TAG = SelectTemperaTTSActivity.class.getSimpleName();
    private CommonNavBar navBar;
    /**
     * 1 selects tv_player_n, 2 selects tv_player_e, and 0 or any other value selects tv_player_t.
     */
    private int playType;

    /**
     * Puts the check icon on exactly one row and clears the other two; for example, type 2 marks
     * tv_player_e, and an unknown 5 falls through to tv_player_t.
     */
    private void selectedPlayType(int type) {
        if (1 == type) {
            setRightDrawable(R.id.tv_player_n, ContextCompat.getDrawable(this, R.drawable.equipment_icon_select));
            setRightDrawable(R.id.tv_player_e, null);
            setRightDrawable(R.id.tv_player_t, null);
        } else if (2 == type) {
            setRightDrawable(R.id.tv_player_n, null);
            setRightDrawable(R.id.tv_player_e, ContextCompat.getDrawable(this, R.drawable.equipment_icon_select));
            setRightDrawable(R.id.tv_player_t, null);
        } else {
            setRightDrawable(R.id.tv_player_n, null);
            setRightDrawable(R.id.tv_player_e, null);
            setRightDrawable(R.id.tv_player_t, ContextCompat.getDrawable(this, R.drawable.equipment_icon_select));
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        this.playType = getIntent().getIntExtra("play_type", 0);
        this.navBar = (CommonNavBar) this.viewUtils.getView(R.id.navBar);
        this.navBar.setWhiteIcon(R.drawable.select_btn_nav_back, 0, getString(R.string.temperature_broadcast));
        this.navBar.setOnNavBarClick(this::onNavBarClick);
        this.viewUtils.setOnClickListener(R.id.tv_player_n, this);
        this.viewUtils.setOnClickListener(R.id.tv_player_e, this);
        this.viewUtils.setOnClickListener(R.id.tv_player_t, this);
        selectedPlayType(this.playType);
    }

    private void onNavBarClick(final CommonNavBar.NavBarButton navBarButton) {
        if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
            Intent intent = new Intent();
            intent.putExtra("play_type", this.playType);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_player_n) {
            this.playType = 1;
        } else if (id == R.id.tv_player_e) {
            this.playType = 2;
        } else if (id == R.id.tv_player_t) {
            // The third row maps to 0, the same value used when the intent has no "play_type".
            this.playType = 0;
        }
        selectedPlayType(this.playType);
    }

    @Override
    protected int setContentById() {
        return R.layout.activity_tempera_tts_type;
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so a non-null icon is first sized to its
     * minimum width and height, while null clears the right drawable. The left, top and bottom
     * drawables are cleared on every call.
     */
    public void setRightDrawable(int textViewId, Drawable drawableRight) {
        TextView textView = (TextView) this.viewUtils.getView(textViewId);
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, null, drawableRight, null);
    }
}
