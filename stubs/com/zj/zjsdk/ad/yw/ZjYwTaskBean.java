// Stand-in for a missing part of the ZJ ad SDK (com.zj.zjsdk; its server and ad networks are
// not to be had): loads no ad.
package com.zj.zjsdk.ad.yw;

/** One task of the Yuwan task wall, as Gson reads it from the task list. */
public class ZjYwTaskBean {
    public int advertId;
    public int taskId;
    public String title;
    public String icon;
    public String reward;
}
