/*
 * Shows the lock's member list stored in preferences under "ble_lock_user" plus the device
 * address. Both nav bar buttons write the adapter's current data back under that same key.
 * initView reads the address from the intent and wires the nav bar. initData then builds the list:
 * it parses the stored string with CycleUtils.stringToList and sorts it by the numeric first field
 * of each comma-separated entry. The left button saves and finishes, and the right text button
 * saves and opens BleLockLogsActivity with the same address.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.bravavik.common.R;
import com.bravavik.common.adapter.BleLockMemberAdapter;
import com.bravavik.common.databinding.ActivityBleLockMemberBinding;
import com.bravavik.common.utils.CycleUtils;
import com.bravavik.common.utils.PreferenceHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BleLockMemberActivity extends BaseActivity {

    private final String TAG = BleLockMemberActivity.class.getSimpleName();
    private ActivityBleLockMemberBinding binding;
    private BleLockMemberAdapter adapter;
    private String deviceAddress;
    /**
     * Orders entries by their first comma-separated field read as an integer, so "10,…" comes
     * after "2,…", where a text sort would put it first; a non-numeric first field throws
     * NumberFormatException.
     */
    private final Comparator<String> comparator = (o1, o2) -> {
        String[] split1 = o1.split(",");
        String[] split2 = o2.split(",");
        return Integer.compare(Integer.parseInt(split1[0]), Integer.parseInt(split2[0]));
    };

    @Override
    protected void initData() {
        initRv();
    }

    @Override
    protected void initView() {
        deviceAddress = getIntent().getStringExtra("address");
        binding.CommonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_log), getString(R.string.global_family_member));
        binding.CommonNavBar.setOnNavBarClick(navBarButton -> {
            if (navBarButton == CommonNavBar.NavBarButton.LEFT_FIRST){
                // Saving before finishing keeps the stored key in step with what the adapter
                // holds, and BleLockRecordActivity reads the same key to attach member names.
                String s = CycleUtils.listToString(adapter.getData());
                PreferenceHelper.getInstance(this).putStringCommit("ble_lock_user"+ deviceAddress, s);
                finish();
            }else if (navBarButton == CommonNavBar.NavBarButton.RIGHT_TEXT){
                String s = CycleUtils.listToString(adapter.getData());
                PreferenceHelper.getInstance(this).putStringCommit("ble_lock_user"+ deviceAddress, s);
                Intent intent = new Intent(BleLockMemberActivity.this, BleLockLogsActivity.class);
                intent.putExtra("address", deviceAddress);
                startActivity(intent);
            }
        });
    }

    private void initRv() {
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BleLockMemberAdapter();
        binding.recycleView.setAdapter(adapter);
        // Reads deviceAddress, which initView sets, so this relies on initView having run first.
        String s = PreferenceHelper.getInstance(this).getString("ble_lock_user" + deviceAddress);
        List<String> list = null;
        if (!TextUtils.isEmpty(s)){
            list = CycleUtils.stringToList(s);
        }
        // An empty stored string leaves list null, so neither rows nor the empty layout appear;
        // only a stored string that parses to an empty list shows the no-record layout.
        if (list != null) {
            if (!list.isEmpty()){
                Collections.sort(list, comparator);
                adapter.setNewData(list);
            }else {
                binding.tempLay.setVisibility(View.VISIBLE);
                binding.tempLay.setType(EmptyLayout.EmptyType.NO_RECORD_DATA);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected ViewBinding setContentByViewBinding() {
        binding = ActivityBleLockMemberBinding.inflate(getLayoutInflater());
        return binding;
    }
}
