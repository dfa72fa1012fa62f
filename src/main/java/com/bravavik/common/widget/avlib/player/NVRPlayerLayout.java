/*
 * Pages NVR channel tiles in square GridLayouts of one or four, sizes each tile from the screen
 * width, and keeps one tile selected with a border. maxNum creates one NVRItemPlayer per
 * DeviceVideo, with id index + 100 and this class as click listener, then builds the pages and
 * selects the first tile. onClick moves the selection and the position that getCurrentPage turns
 * into a page index. playAll and closeAll(int) start and stop tiles on one page through delayed
 * Handler posts, acting only on tiles whose DeviceVideo reports IsPlay(). Handler() binds to the
 * calling thread's Looper, so these calls need a thread that has one.
 */
package com.bravavik.common.widget.avlib.player;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import com.norbenia.projectframe.utils.ScreenUtils;
import com.bravavik.common.adapter.PlayViewPagerAdapter;
import com.bravavik.common.widget.CustomViewPager;

import java.util.ArrayList;

import video.model.DeviceVideo;

/**
 * 对单画面和四分屏的封装
 */
public class NVRPlayerLayout extends CustomViewPager implements View.OnClickListener{
    /**
     * 实例化视频播放控件
     */
    private NVRItemPlayer[] videoPlayers;
    /**
     * ViewPager的适配器
     */
    private PlayViewPagerAdapter adapter;
    /**
     * 实例化显示控件
     */
    private GridLayout[] contendViews;
    /**
     * 播放的最大数
     */
    private int allPlayerNumber = 4;
    /**
     * 一页上播放的实例总数
     */
    private int onePagePlayNumber = 4;
    /**
     * 总页数
     */
    private int pageNumber = 1;
    private Context context;
    /**
     * Page last passed to playAll; closeAll(int) stops the tiles on this page.
     */
    private int oldePage;
    private NVRItemPlayer currentPlayer;
    /**
     * Index in videoPlayers of the selected tile, set by onClick and read by getCurrentPage.
     */
    private int position;


    public NVRPlayerLayout(Context context) {
        super(context);
        init(context);
    }

    public NVRPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    /**
     * 用于给每页上方的网格布局设置
     *
     * @param contendView    网格布局视图
     * @param onpagerNumbers 一页上视频播放实例总数
     */
    private void setContedView(GridLayout contendView, int onpagerNumbers) {
        contendView.setOrientation(GridLayout.HORIZONTAL);

        int num = (int) Math.sqrt(onpagerNumbers);
        contendView.setRowCount(num);
        contendView.setColumnCount(num);

    }

    /**
     * 用于给每个视频播放实例设置大小参数
     *
     * @param pureVideoPlayer 视频播放实例
     * @param onpagerNumbers  一页上视频播放实例总数
     */
    private void setVideoPlayer(NVRItemPlayer pureVideoPlayer, int onpagerNumbers) {

        // Tiles fill a 16:9 area as wide as the screen, less 5 px margins on both sides of each
        // tile per row. A 1080 px screen at 4 per page gives height 607, tile width (1080 - 20) /
        // 2 = 530 and tile height (607 - 20) / 2 = 293.
        int width =  ScreenUtils.getScreenW(context);
        int height = width*9/16;
        int videoW = (int) ((width - Math.sqrt(onpagerNumbers) * 2 * 5) / Math.sqrt(onpagerNumbers));
        int videoH = (int) ((height - Math.sqrt(onpagerNumbers) * 2 * 5) / Math.sqrt(onpagerNumbers));

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(videoW,
                videoH);
        GridLayout.LayoutParams params;
        params = new GridLayout.LayoutParams(params1);
        // These margins match the 10 px per tile subtracted above.
        params.setMargins(5, 5, 5, 5);
        pureVideoPlayer.setLayoutParams(params);
    }

    /**
     * 用于关闭上一个显示页面的所有视频播放
     */
    public void closeAll(int page) {
        // Returns early, as GridPlayerLayout does, when both pages are 0 or the remembered page no
        // longer exists, and also when no grid has been built yet.
        if (page == 0 && oldePage == 0) {
            return;
        }
        if (oldePage >= pageNumber) {
            return;
        }
        if (contendViews==null)return;
        for (int i = 0; i < onePagePlayNumber; i++) {
            final NVRItemPlayer pureVideoPlayer = (NVRItemPlayer) contendViews[oldePage].getChildAt(i);
            // Only tiles whose DeviceVideo reports IsPlay() are closed. Each close runs 50 ms
            // later on this thread's Looper, after this method has returned.
            if (pureVideoPlayer != null&&pureVideoPlayer.getDeviceVideo().IsPlay()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pureVideoPlayer.close();
                    }
                }, 50);
            }
        }
    }
    public int getCurrentPage(){
        // With several tiles per page this equals position / perPage. At 4 per page, position 3
        // gives 4 / 4 - 1 = 0 and position 5 gives 6 / 4 = 1. With one tile per page the position
        // is the page.
        if(onePagePlayNumber>1){
            if((position+1)%onePagePlayNumber==0){
                return (position+1)/onePagePlayNumber-1;
            }else {
                return (position+1)/onePagePlayNumber;
            }

        }else {
            return position;
        }

    }

    /**
     * Null until maxNum has been given at least one device.
     */
    public NVRItemPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public NVRPlayerLayout.VideoNumber getVideoNumber() {
        // Any per-page count other than 1 reports FOUR.
        return onePagePlayNumber == 1 ? NVRPlayerLayout.VideoNumber.ONE : NVRPlayerLayout.VideoNumber.FOUR;
    }

    /**
     * 初始化ViewPager视图
     * 这里只显示两种状态 一个画面或者四个画面
     * 根据onePagePlayNumers的值 设置适配器与页数
     */
    public void initViewPagerContent() {
        // Same page count and grid reuse as GridPlayerLayout: ceil(players / perPage) pages, old
        // grids emptied so the tiles can be added again, and the grid array resized to the page
        // count.
        pageNumber = (int) Math.ceil(((double) allPlayerNumber / (double) onePagePlayNumber));
        if (onePagePlayNumber == 9) pageNumber++;

        if (contendViews != null) {
            for (GridLayout gridLayout : contendViews) {
                if (gridLayout != null) gridLayout.removeAllViews();
            }

            if (pageNumber > contendViews.length) {
                GridLayout[] tmp = new GridLayout[pageNumber];
                System.arraycopy(contendViews, 0, tmp, 0, contendViews.length);
                contendViews = tmp;
            } else if (pageNumber < contendViews.length) {
                GridLayout[] tmp = new GridLayout[pageNumber];
                System.arraycopy(contendViews, 0, tmp, 0, tmp.length);
                contendViews = tmp;
            }
        } else {
            contendViews = new GridLayout[pageNumber];
        }

        for (int i = 0; i < contendViews.length; i++) {
            if (contendViews[i] == null) contendViews[i] = new GridLayout(context);
            setContedView(contendViews[i], onePagePlayNumber);

            // Tile index is page * perPage + slot; the second bound stops on the last, partial
            // page.
            for (int j = 0; j < onePagePlayNumber && (i * onePagePlayNumber + j) < videoPlayers.length; j++) {
                    setVideoPlayer(videoPlayers[i * onePagePlayNumber + j], onePagePlayNumber);
                contendViews[i].addView(videoPlayers[i * onePagePlayNumber + j], j);
            }

        }

        adapter = new PlayViewPagerAdapter(contendViews);
        setAdapter(adapter);
    }

    /**
     * 根据设备列表创建视频播放实例
     */
    public void maxNum(ArrayList<DeviceVideo> devices) {
        // Replaces the whole tile array, and selection restarts at the first tile below.
        allPlayerNumber = devices.size();
        videoPlayers = new NVRItemPlayer[allPlayerNumber];
        for (int i = 0; i < videoPlayers.length; i++) {
            videoPlayers[i] = new NVRItemPlayer(context);
            // The id, offset by 100, is what onClick matches to find the clicked tile.
            videoPlayers[i].setId(i+100);
            videoPlayers[i].setDeviceVideo(devices.get(i));
            videoPlayers[i].setOnClickListener(this);
        }
        // Grids are built right away here, unlike GridPlayerLayout, so the first player can be
        // selected; with an empty device list no player is selected.
        initViewPagerContent();

        if (videoPlayers.length > 0) {
            currentPlayer=videoPlayers[0];
            currentPlayer.showBorder();
        }
    }

    /**
     * 用于播放当前显示视图的所有视频
     */
    public void playAll(int page) {
        // The page is remembered so closeAll(int) can stop it later, and nothing starts before the
        // grids exist.
        oldePage = page;
        if(contendViews!=null)
        for (int i = 0; i < onePagePlayNumber; i++) {
            final NVRItemPlayer nvrItemPlayer = (NVRItemPlayer) contendViews[page].getChildAt(i);
            // Tiles already playing are skipped. Play() runs 200 ms later and checks isPlay again
            // at that time.
            if (nvrItemPlayer != null&&nvrItemPlayer.getDeviceVideo().IsPlay()&&!nvrItemPlayer.isPlay) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nvrItemPlayer.Play();
                    }
                }, 200);
            }
        }
    }

    /**
     * 设置每页视频播放视图数 目前支持1、4播放
     */
    public void setVideoNumber(NVRPlayerLayout.VideoNumber videoNumber) {
        // Each choice rebuilds the pages at once from the existing tiles, so maxNum must have run.
        switch (videoNumber) {
            case ONE:
                onePagePlayNumber = 1;
                initViewPagerContent();
                break;
            case FOUR:
                onePagePlayNumber = 4;
                initViewPagerContent();
                break;
        }
    }

    public void closeAll() {
        // Hides every border, including the selected one, and closes only tiles that are both
        // meant to play and actually playing. currentPlayer keeps its reference.
        if (videoPlayers == null) return;
        for (int i = 0; i < videoPlayers.length; i++) {
            NVRItemPlayer playerView = videoPlayers[i];
            playerView.hideBorder();
            if (playerView.getDeviceVideo().IsPlay()&&playerView.isPlay) playerView.close();
        }
    }

    public enum VideoNumber {
        ONE,

        FOUR;

        VideoNumber() {
        }
    }

    @Override
    public void onClick(View v) {
        // All borders are hidden first, then the tile whose id equals the clicked view's id
        // becomes current and gets the border. position follows it, which changes what
        // getCurrentPage returns.
        for (int i = 0; i < videoPlayers.length; i++) {
            NVRItemPlayer player=videoPlayers[i];
            player.hideBorder();
            if (player.getId()==v.getId()){
                currentPlayer=player;
                position=i;
                player.showBorder();
            }
        }
    }
}
