/*
 * A fixed four-tile layout: it inflates layout_nvr_player, takes the four NVRItemPlayer views by
 * id, listens for clicks on each and keeps one of them selected with a border, starting with the
 * first. It does no paging or playback itself; callers reach the selected tile through
 * getCurrentPlayer.
 */
package com.bravavik.common.widget.avlib.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.bravavik.common.R;

/**
 * 四画面
 */
public class NVRPlayerLayout2 extends RelativeLayout implements View.OnClickListener {

    /**
     * Created in each constructor before init, which fills its four slots from the inflated
     * layout.
     */
    private final NVRItemPlayer[] videoPlayers;
    private NVRItemPlayer currentPlayer;


    public NVRPlayerLayout2(Context context) {
        super(context);
        videoPlayers=new NVRItemPlayer[4];
        init(context);
    }

    public NVRPlayerLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoPlayers=new NVRItemPlayer[4];
        init(context);
    }

    public NVRPlayerLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        videoPlayers=new NVRItemPlayer[4];
        init(context);
    }

    private void init(Context context) {
        ViewHolder holder=ViewHolder.get(context, R.layout.layout_nvr_player,this);
        videoPlayers[0]=holder.getView(R.id.NVR_Player1);
        videoPlayers[1]=holder.getView(R.id.NVR_Player2);
        videoPlayers[2]=holder.getView(R.id.NVR_Player3);
        videoPlayers[3]=holder.getView(R.id.NVR_Player4);

        for (NVRItemPlayer player:videoPlayers
             ) {
            player.setOnClickListener(this);
        }
        // The first tile is selected and bordered until a click moves the selection.
        currentPlayer=videoPlayers[0];
        currentPlayer.showBorder();
    }

    public NVRItemPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    @Override
    public void onClick(View v) {
        // Hides all four borders, then borders the tile whose id matches the clicked view.
        for (NVRItemPlayer player:videoPlayers
        ) {

            player.hideBorder();
            if (player.getId()==v.getId()){
                currentPlayer=player;
                player.showBorder();
            }

        }
    }
}
