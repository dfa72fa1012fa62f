// Stand-in for Aliyun EMAS push (com.aliyun.ams:alicloud-android-push, not served): no push
// server.
// The popup activity hands the "title", "summary" and "extMap" (a map of strings) extras of the
// intent that started it to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().hasExtra("title")) {
            Object ext = getIntent().getSerializableExtra("extMap");
            onSysNoticeOpened(getIntent().getStringExtra("title"), getIntent().getStringExtra("summary"),
                    ext instanceof Map ? (Map<String, String>) ext : new HashMap<>());
        }
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
