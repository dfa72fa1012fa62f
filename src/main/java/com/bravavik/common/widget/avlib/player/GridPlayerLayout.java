/*
 * Shows camera players in a ViewPager whose pages are square GridLayouts holding one or four
 * players each. maxNum creates one PureVideoPlayer per CameraDevice2. initViewPagerContent, which
 * setVideoNumber also runs, then spreads those players over the pages in device order and installs
 * a new adapter, so maxNum has to come first. playAll starts the players on one page and remembers
 * that page, and closeAll(int) later stops the players on the remembered page. The password map
 * and password listener set beforehand are handed to each player when playAll links it.
 */
package com.bravavik.common.widget.avlib.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import com.norbenia.projectframe.utils.LogAppUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.PlayViewPagerAdapter;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 多画面播放控件,用GridLayout实现
 */
public class GridPlayerLayout extends CustomViewPager {
    /**
     * 实例化视频播放控件
     */
    private PureVideoPlayer[] videoPlayers;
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
    /**
     * 设备密码列表
     */
    private Map<String, Map<String, Object>> pwdList = new HashMap<>();
    private Context context;
    private PureVideoPlayer.DevicePwdListener checkDevicePwdListener;
    private int oldePage;


    public GridPlayerLayout(Context context) {
        super(context);
        init(context);
    }

    public GridPlayerLayout(Context context, AttributeSet attrs) {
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

        // Rows and columns are the integer square root of the per-page count: 4 gives a 2x2 grid
        // and 1 gives 1x1.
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
    private void setVideoPlayer(PureVideoPlayer pureVideoPlayer, int onpagerNumbers) {
        // Each player is half the pager's current height tall and 16:9 wide, e.g. a 720 px tall
        // pager gives 360 x 640. The size depends on the pager having been laid out, since
        // getHeight() is 0 before that.
        int height = getHeight() / 2;
        int widths = (height * 16) / 9;
        LogAppUtils.debug("height " + widths + "  " + height);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widths, height);
        GridLayout.LayoutParams params1;
        // The RelativeLayout params only carry the width and height over into the GridLayout
        // params.
        params1 = new GridLayout.LayoutParams(params);
        pureVideoPlayer.setLayoutParams(params1);
    }

    /**
     * 用于关闭上一个显示页面的所有视频播放
     */
    public void closeAll(int page) {
        // Nothing is stopped when both the new and the last played page are 0; the index check
        // rejects pages at or above pageNumber, which are outside contendViews.
        if (page == 0 && oldePage == 0) {
            return;
        }
        if (oldePage >= pageNumber) {
            return;
        }
        // Looping up to onePagePlayNumber still covers a last page with fewer players, because
        // getChildAt returns null for slots past the child count.
        for (int i = 0; i < onePagePlayNumber; i++) {
            PureVideoPlayer pureVideoPlayer= (PureVideoPlayer) contendViews[oldePage].getChildAt(i);
            if (pureVideoPlayer!=null){
                pureVideoPlayer.onVideoStop();
            }
        }
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public GridPlayerLayout.VideoNumber getVideoNumber() {
        // Any per-page count other than 1 is reported as FOUR.
        return onePagePlayNumber == 1 ? VideoNumber.ONE : VideoNumber.FOUR;
    }

    /**
     * 初始化ViewPager视图
     * 这里只显示两种状态 一个画面或者四个画面
     * 根据onePagePlayNumers的值 设置适配器与页数
     */
    public void initViewPagerContent() {
        // Pages are the player count divided by the per-page count, rounded up: 6 devices at 4 per
        // page give ceil(1.5) = 2 pages, and at 1 per page they give 6 pages. Zero devices give
        // zero pages.
        pageNumber = (int) Math.ceil(((double) allPlayerNumber / (double) onePagePlayNumber));
        if (onePagePlayNumber == 9) pageNumber++;

        // Old grids are emptied first because a view may have only one parent, and the same
        // players are added again below.
        if (contendViews != null) {
            for (GridLayout gridLayout : contendViews) {
                if (gridLayout != null) gridLayout.removeAllViews();
            }

            // The grid array grows while keeping the existing grids, or shrinks by dropping the
            // trailing ones, so reused pages keep their GridLayout objects.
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

            // Player index is page * perPage + slot, e.g. page 1, slot 2 at 4 per page is player
            // 6. The second bound stops filling partway through the last, partial page.
            for (int j = 0; j < onePagePlayNumber && (i * onePagePlayNumber + j) < videoPlayers.length; j++) {
                setVideoPlayer(videoPlayers[i * onePagePlayNumber + j], onePagePlayNumber);
                contendViews[i].addView(videoPlayers[i * onePagePlayNumber + j], j);
            }

        }

        // A fresh adapter is built over the current grid array on every rebuild.
        adapter = new PlayViewPagerAdapter(contendViews);
        setAdapter(adapter);
    }

    /**
     * 根据设备列表创建视频播放实例
     */
    public void maxNum(ArrayList<CameraDevice2> devices) {
        // Only the player array is replaced here; the grids keep the old players until
        // initViewPagerContent runs again.
        allPlayerNumber = devices.size();
        videoPlayers = new PureVideoPlayer[allPlayerNumber];
        for (int i = 0; i < videoPlayers.length; i++) {
            videoPlayers[i] = new PureVideoPlayer(context);
            videoPlayers[i].setCamera(devices.get(i));
        }
    }

    /**
     * 用于播放当前显示视图的所有视频
     */
    public void playAll(int page, boolean netChang) {
        // The page is stored before starting so that closeAll(int) stops this page later.
        oldePage = page;
        for (int i = 0; i < onePagePlayNumber; i++) {
            PureVideoPlayer playerView = (PureVideoPlayer) contendViews[page].getChildAt(i);

            if (playerView != null) {
                // A camera state of "0" is treated as offline, and the player shows the offline
                // message instead of linking.
                if ("0".equals(playerView.getCamera().getCameraState())) {
                    playerView.showErrorLayout(context.getString(R.string.global_device_has_offline), "", false);
                } else {
                    playerView.onLoading();
                    // The listener and password map are handed over before setLink, which receives
                    // them together with the network-change flag.
                    playerView.setPwdListener(checkDevicePwdListener);
                    playerView.setLink(netChang, pwdList);
                }
            }
        }
    }

    public void setPWDList(Map<String, Map<String, Object>> devicePwdMaps) {
        // The map is kept by reference and only read at the next playAll.
        this.pwdList = devicePwdMaps;
    }

    /**
     * 设置每页视频播放视图数 目前支持1、4播放
     */
    public void setVideoNumber(GridPlayerLayout.VideoNumber videoNumber) {
        // Both cases rebuild the pages at once, so maxNum must already have supplied the players.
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

    public void setPwdListener(PureVideoPlayer.DevicePwdListener checkDevicePwdListener) {
        this.checkDevicePwdListener = checkDevicePwdListener;
    }

    public void closeAll() {
        // Stops every player on every page, not just the visible one, and needs maxNum to have
        // run.
        for (int i = 0; i < videoPlayers.length; i++) {
            videoPlayers[i].onVideoStop();
        }
    }

    public enum VideoNumber {
        ONE,
        FOUR;

        VideoNumber() {
        }
    }

}
