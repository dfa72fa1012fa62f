/*
 * Shows the stored operation log of one lock. Log and user entries are comma-separated strings
 * read from preferences under keys built from a fixed prefix and the "address" extra. Each log
 * entry becomes an OperationRecord, takes a user name from the matching user entry, and is sorted
 * oldest first. A date header row is inserted before each new day.
 */
package com.bravavik.common.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.norbenia.projectframe.utils.DateUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.BleLockLogsAdapter;
import com.bravavik.common.bean.OperationRecord;
import com.bravavik.common.databinding.ActivityBleLockRecordBinding;
import com.bravavik.common.utils.CycleUtils;
import com.bravavik.common.utils.PreferenceHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BleLockLogsActivity extends BaseActivity {
    private final static String TAG = BleLockLogsActivity.class.getSimpleName();
    private ActivityBleLockRecordBinding binding;
    private String deviceAddress;
    private BleLockLogsAdapter adapter;

    @Override
    protected ViewBinding setContentByViewBinding() {
        binding = ActivityBleLockRecordBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initData() {
        initRv();
    }

    @Override
    protected void initView() {
        // initRv builds both preference keys from this; if the extra is absent, string
        // concatenation makes the keys end in "null".
        deviceAddress = getIntent().getStringExtra("address");
        binding.CommonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.global_log));
        binding.CommonNavBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST) {
                finish();
            }
        });

    }



    private void initRv() {
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BleLockLogsAdapter();
        binding.recycleView.setAdapter(adapter);


        List<String> listRecord = null;
        // An empty stored log shows the NO_RECORD_DATA empty layout and leaves the list unset; the
        // user list is optional and only supplies names.
        String array = PreferenceHelper.getInstance(this).getString("ble_lock_logs" + deviceAddress);
        if (!TextUtils.isEmpty(array)) {
            listRecord = CycleUtils.parseList(array);
        } else {
            binding.tempLay.setVisibility(View.VISIBLE);
            binding.tempLay.setType(EmptyLayout.EmptyType.NO_RECORD_DATA);
        }

        String array1 = PreferenceHelper.getInstance(this).getString("ble_lock_user" + deviceAddress);
        List<String> listUser = null;

        if (!TextUtils.isEmpty(array1)) {
            listUser = CycleUtils.parseList(array1);
        }
        if (null != listRecord && !listRecord.isEmpty()) {

            //将描述性字符串转换为 OperationRecord对象
            List<OperationRecord> listRecordBase = new ArrayList<>();
            for (int i = 0; i < listRecord.size(); i++) {
                // Each log entry must have at least three numeric comma fields, the third being
                // the time, or parsing throws; a user entry is used only when it has exactly four
                // fields. Its first field is compared with the log's second field, and its fourth
                // is the name. For example "3,7,T" takes "Ann" from "7,a,b,Ann", and if several
                // user entries match, the last one wins.
                String[] args = listRecord.get(i).split(",");
                OperationRecord record = new OperationRecord(Integer.parseInt(args[0])
                        , Integer.parseInt(args[1])
                        , Long.parseLong(args[2]));
                if (null != listUser && !listUser.isEmpty()) {
                    for (int j = 0; j < listUser.size(); j++) {
                        String[] argu = listUser.get(j).split(",");
                        if (4 == argu.length) {
                            if (Integer.parseInt(args[1]) == Integer.parseInt(argu[0])) {
                                record.setUserName(argu[3]);
                            }
                        }
                    }
                }
                listRecordBase.add(record);
            }

            //根据时间排序
            Collections.sort(listRecordBase, comparator);

            List<OperationRecord> listNew = new ArrayList<>();
            //具体划分
            for (int i = 0; i < listRecordBase.size(); i++) {
                OperationRecord record = listRecordBase.get(i);
                if (i == 0) {
                    listNew.add(0, new OperationRecord(0, record.getTime()));
                } else {
                    OperationRecord record2 = listRecordBase.get(i - 1);
                    String date2 = DateUtils.formatTime(record.getTime(), "yyyy-MM-dd");
                    String date1 = DateUtils.formatTime(record2.getTime(), "yyyy-MM-dd");
                    if (!date2.equals(date1)) {
                        listNew.add(new OperationRecord(0, record.getTime()));
                    }
                }
                listNew.add(record);
            }

            adapter.setNewData(listNew);
        }
    }

    private final Comparator<OperationRecord> comparator = new Comparator<OperationRecord>() {
        @Override
        public int compare(OperationRecord r1, OperationRecord r2) {
            // Long.compare orders by time ascending without the overflow that subtracting two long
            // times and narrowing to int could cause.
            return Long.compare(r1.getTime(), r2.getTime());
        }
    };

    @Override
    public void onClick(View v) {

    }
}
