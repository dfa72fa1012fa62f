/*
 * Builds the lock's unlock history from two preference strings keyed by the device address.
 * Entries under "ble_lock_record" give the records, and entries under "ble_lock_user" supply
 * member names. initRv parses each record and attaches a name from a matching member. It then
 * sorts the records by time and inserts a date row wherever the calendar day changes before
 * handing the rows to the adapter. The nav bar's left button only finishes.
 */
package com.bravavik.common.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.norbenia.projectframe.utils.DateUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.BleLockOpenRecordAdapter;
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

public class BleLockRecordActivity extends BaseActivity {

    private static final String TAG = BleLockRecordActivity.class.getSimpleName();
    private ActivityBleLockRecordBinding binding;
    private BleLockOpenRecordAdapter adapter;
    private String deviceAddress;
    /**
     * Sorts ascending by time, so the oldest record comes first and the day grouping below walks
     * forward through the dates.
     */
    private final Comparator<OperationRecord> comparator = (o1, o2) -> Long.compare(o1.getTime(), o2.getTime());

    @Override
    protected void initData() {
        initRv();
    }

    @Override
    protected void initView() {
        binding.CommonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.message_unlock_record));
        binding.CommonNavBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST){
                finish();
            }
        });
    }

    private void initRv() {
        deviceAddress = getIntent().getStringExtra("address");
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BleLockOpenRecordAdapter();
        binding.recycleView.setAdapter(adapter);

        List<String> lockUsers = null;
        List<String> openRecord = null;
        List<OperationRecord> list = new ArrayList<>();
        // An empty stored value shows the no-record layout, while a stored string that parses to
        // an empty list shows nothing at all.
        String s = PreferenceHelper.getInstance(this).getString("ble_lock_record"+ deviceAddress);
        if (!TextUtils.isEmpty(s)){
            openRecord = CycleUtils.stringToList(s);
        }else {
            binding.tempLay.setVisibility(View.VISIBLE);
            binding.tempLay.setType(EmptyLayout.EmptyType.NO_RECORD_DATA);
        }
        s = PreferenceHelper.getInstance(this).getString("ble_lock_user"+ deviceAddress);
        if (!TextUtils.isEmpty(s)){
            lockUsers = CycleUtils.stringToList(s);
        }

        if (openRecord != null) {
            if (!openRecord.isEmpty()) {
                OperationRecord operationRecord;
                for (int i = 0; i < openRecord.size(); i++) {
                    // Each record string needs at least three comma-separated fields, in this
                    // order: two integers and then a long time.
                    String[] split = openRecord.get(i).split(",");
                    operationRecord = new OperationRecord(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Long.parseLong(split[2]));
                    if (lockUsers != null) {
                        if (!lockUsers.isEmpty()) {
                            for (int j = 0; j < lockUsers.size(); j++) {
                                String[] split2 = lockUsers.get(j).split(",");
                                // Only member entries with exactly four fields are used. The
                                // record's second field is matched against the member's first
                                // field, and the name is taken from the fourth; if several members
                                // match, the last one's name wins.
                                if (4 == split2.length) {
                                    if (Integer.parseInt(split[1]) == Integer.parseInt(split2[0])) {
                                        operationRecord.setUserName(split2[3]);
                                    }
                                }
                            }
                        }
                    }
                    list.add(operationRecord);
                }
                Collections.sort(list, comparator);
                List<OperationRecord> rows = new ArrayList<>();
                OperationRecord bean1;
                // Walks the sorted list and emits a two-argument OperationRecord, holding 0 and
                // the record's time, before the first record and before each record whose
                // yyyy-MM-dd date differs from the previous one. For three records on days A, A,
                // B, the rows are: date A, record 1, record 2, date B, record 3.
                for (int j = 0; j < list.size(); j++) {
                    bean1 = list.get(j);
                    if (j == 0){
                        rows.add(0, new OperationRecord(0, bean1.getTime()));
                    }else {
                        OperationRecord bean2 = list.get(j - 1);
                        String s1 = DateUtils.formatTime(bean1.getTime(), "yyyy-MM-dd");
                        String s2 = DateUtils.formatTime(bean2.getTime(), "yyyy-MM-dd");
                        if (!s1.equals(s2)) {
                            rows.add(new OperationRecord(0, bean1.getTime()));
                        }
                    }
                    rows.add(bean1);
                }
                adapter.setNewData(rows);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected ViewBinding setContentByViewBinding() {
        binding = ActivityBleLockRecordBinding.inflate(getLayoutInflater());
        return binding;
    }
}
