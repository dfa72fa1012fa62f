/*
 * Shows a city picker made of a location heading, up to three recently picked cities, hot cities,
 * and all cities grouped by initial letter, with a side bar that jumps between letters. The list
 * is built on a worker thread from the bundled "city.json" asset plus a three-slot history kept in
 * SharedPreferences. Picking a city updates the history and then does one of three things: returns
 * the choice as an activity result, writes it to the camera, or broadcasts "change_city" when
 * there is no camera. The history is written back to preferences in onPause.
 */
package com.bravavik.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.utils.JsonUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.bravavik.common.R;
import com.bravavik.common.adapter.CityAdapter;
import com.bravavik.common.app.BaseContext;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.bean.RegionItem;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.service.SharedWorkerThread;
import com.bravavik.common.widget.SideBar;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class SelectCityActivity extends BaseActivity implements CityAdapter.CityItemClickListener {
    private static final String TAG = SelectCityActivity.class.getSimpleName();
    public boolean NoPermissions;
    private RecyclerView mRecyclerView;
    private SideBar mSideBar;
    private TextView mTvDialog;
    private CityAdapter adapter;
    private Context context;
    private LinearLayoutManager layoutManager;
    private CameraDevice2 camera;
    private String selectedCity;
    private int operaType;
    /**
     * Public constant that holds the value 111; this class never reads it.
     */
    public static final int resultCode = 111;
    private static final int REQUEST_PERMISSION = 1;
    /**
     * historyCities and historyCitiesId are parallel lists of exactly three entries, ordered
     * oldest to newest. An id of "0" with an empty name marks an unused slot.
     */
    private List<String> historyCities;
    private List<String> historyCitiesId;
    private SharedPreferences.Editor spEditor;
    private final String HISTORY_CITY_ID1 = "historyCityId1";
    private final String HISTORY_CITY_ID2 = "historyCityId2";
    private final String HISTORY_CITY_ID3 = "historyCityId3";
    private final String HISTORY_CITY1 = "historyCity1";
    private final String HISTORY_CITY2 = "historyCity2";
    private final String HISTORY_CITY3 = "historyCity3";

    @Override
    protected int setContentById() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initView() {
        context = this;
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        operaType = getIntent().getIntExtra("opera_type", 0);
        selectedCity = getIntent().getStringExtra("sel_city");
        viewUtils.setOnClickListener(R.id.nav_LeftFirst, this);
        viewUtils.setOnClickListener(R.id.nav_search, this);
        mSideBar = (SideBar) findViewById(R.id.sidebar);
        mTvDialog = (TextView) findViewById(R.id.tv_dialog);
        mSideBar.setTvDialog(mTvDialog);
        viewUtils.setText(R.id.tv_sel_city, getString(R.string.family_selected_city, TextUtils.isEmpty(selectedCity) ? "" : selectedCity));

        SharedPreferences sharedPreferences = getSharedPreferences("history_cities",MODE_PRIVATE);

        // Slots start as "0" and "" when nothing is stored, so the lists always hold three
        // entries. onPause relies on that when it reads indexes 0 to 2.
        historyCitiesId = new ArrayList<>();
        historyCitiesId.add(sharedPreferences.getString(HISTORY_CITY_ID1, "0"));
        historyCitiesId.add(sharedPreferences.getString(HISTORY_CITY_ID2, "0"));
        historyCitiesId.add(sharedPreferences.getString(HISTORY_CITY_ID3, "0"));
        historyCities = new ArrayList<>();
        historyCities.add(sharedPreferences.getString(HISTORY_CITY1, ""));
        historyCities.add(sharedPreferences.getString(HISTORY_CITY2, ""));
        historyCities.add(sharedPreferences.getString(HISTORY_CITY3, ""));
        spEditor = sharedPreferences.edit();
    }

    @Override
    protected void initData() {
        initRv();
        // Building the list reads and parses an asset, so it runs off the UI thread. The adapter
        // is only touched later through runOnUiThread.
        SharedWorkerThread.postTask(this::getData);
        mSideBar.setOnTouchLetterChangeListener(letter -> {
            //该字母首次出现的位置
            List<RegionItem> persons = adapter.getData();
            // Scrolls to the first row whose getFirstChar() equals the touched letter and puts it
            // at the top. If no row matches, nothing moves.
            for (int i = 0; i < persons.size(); i++) {
                if (letter.equals(persons.get(i).getFirstChar())) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int viewid = v.getId();
        if (viewid == R.id.nav_LeftFirst) {
            setResult(RESULT_OK);
            finish();
        } else if (viewid == R.id.nav_search) {
            Intent intent = new Intent(this, SearchCityActivity.class);
            intent.putExtra("intent_bean", camera);
            startActivity(intent);
        }
    }

    private void getData() {
        try {
            List<RegionItem> persons = new ArrayList<>();
            persons.add(new RegionItem(1, getString(R.string.family_location_city)));
            // The history is walked from index 2 down to 0, so the newest city is shown first.
            // Slots still holding "0" are skipped. Example: ids ["0","12","34"] show 34 then 12.
            if (!historyCitiesId.isEmpty() && !historyCities.isEmpty() && historyCitiesId.size() == historyCities.size()) {
                RegionItem regionItem = new RegionItem(4);
                List<RegionItem> regionItemList = new ArrayList<>();
                for (int i = historyCitiesId.size()-1; i >= 0; i--) {
                    if (!historyCitiesId.get(i).equals("0")) regionItemList.add(new RegionItem(2, Integer.parseInt(historyCitiesId.get(i)), historyCities.get(i)));
                }
                regionItem.setChildren(regionItemList);
                persons.add(regionItem);
            }
            persons.add(new RegionItem(1, getString(R.string.family_hot_city)));
            String file = readFile();
            HashMap<String, Object> datas = JsonUtils.jsonToMap(file);
            ArrayList<RegionItem> hotCitylist = ResultUtils.getListBeanFromResult(datas, "hot", RegionItem.class);
            RegionItem regionItem = new RegionItem(4);
            regionItem.setChildren(hotCitylist);
            persons.add(regionItem);

            ArrayList<RegionItem> cityData = ResultUtils.getListBeanFromResult(datas, "city", RegionItem.class);
            if (!cityData.isEmpty()) {
                for (RegionItem region : cityData) {
                    // getFirstChar is filled with the county name's full pinyin (no separator),
                    // not one letter. Sorting on that string orders cities alphabetically by
                    // pronunciation.
                    region.setFirstChar(Pinyin.toPinyin(region.getCountyName(), ""));
                }
                //排序
                Collections.sort(cityData, new Comparator<RegionItem>() {
                    @Override
                    public int compare(RegionItem o1, RegionItem o2) {
                        return o1.getFirstChar().compareTo(o2.getFirstChar());
                    }
                });

                // Walks the sorted cities and adds a heading before the first one, then another
                // each time the next city's first character differs. Example: baoding, beijing,
                // changsha gives B, baoding, beijing, C, changsha. The last city is added without
                // a lookahead.
                for (int i = 0; i < cityData.size(); i++) {
                    char firstChar = cityData.get(i).getFirstChar().charAt(0);
                    if (i == 0) {
                        persons.add(new RegionItem(1, String.valueOf(firstChar).toUpperCase()));
                    }
                    if (i < cityData.size() - 1) {
                        persons.add(cityData.get(i));
                        char firstChar1 = cityData.get(i + 1).getFirstChar().charAt(0);
                        if (firstChar != firstChar1) {
                            persons.add(new RegionItem(1, String.valueOf(firstChar1).toUpperCase()));
                        }
                    } else {
                        persons.add(cityData.get(i));
                    }
                }
                // The adapter is replaced and the shared worker stopped only when the asset yields
                // at least one city. With an empty "city" list, the adapter keeps its previous
                // data.
                runOnUiThread(() -> {
                    adapter.setNewData(persons);
                    SharedWorkerThread.stopShared();
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the whole "city.json" asset as UTF-8 in one read sized by available(). It returns ""
     * if opening or reading throws.
     */
    private String readFile() {
        String str = "";
        try {
            InputStream inputStream = getAssets().open("city.json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            str = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    private void initRv() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new CityAdapter();
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Searches the server for a name and puts the first result into the history with the same
     * move-to-newest rule as onItemClick. It then rebuilds the list on the worker thread so the
     * new entry shows up. An empty result leaves everything unchanged.
     */
    private void searchCity(String cityName) {
        showLoading();
        ApiClient.getInstance().searchCity(TAG, cityName, entity -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(entity, type0 -> {
                if (type0 == Cfg.OperationResultType.SUCCESS) {
                    ArrayList<Map<String, Object>> dataList = ResultUtils.getListFromResult(entity.getResultMap(), "data");
                    LogAppUtils.error("TAG: " + dataList);
                    if (!dataList.isEmpty()) {
                        if (!historyCitiesId.contains(String.valueOf(dataList.get(0).get("areaid")))) {
                            historyCitiesId.remove(0);
                            historyCities.remove(0);
                        } else {
                            historyCitiesId.remove(String.valueOf(dataList.get(0).get("areaid")));
                            historyCities.remove(dataList.get(0).get("countyname"));
                        }
                        historyCitiesId.add(String.valueOf(dataList.get(0).get("areaid")));
                        historyCities.add(ResultUtils.getStringFromResult(dataList.get(0),"countyname"));
                        SharedWorkerThread.postTask(this::getData);
                    }

                } else {
                    toast(type0.getMessage());
                }
            });
        });
    }

    @Override
    public void onItemClick(RegionItem regionItem) {
        // Keeps the history at three entries. A new city pushes out the oldest slot; one already
        // present is removed from its old place. Either way it is appended as newest. Example: ids
        // ["0","5","7"] plus 9 gives ["5","7","9"], and then picking 5 gives ["7","9","5"].
        if (!historyCitiesId.contains(String.valueOf(regionItem.getAreaId()))) {
            historyCitiesId.remove(0);
            historyCities.remove(0);
        } else {
            historyCitiesId.remove(String.valueOf(regionItem.getAreaId()));
            // The name is removed by value, i.e. the first equal string. So the two lists stay
            // aligned only while each id and its name sit at the same index.
            historyCities.remove(regionItem.getCountyName());
        }
        historyCitiesId.add(String.valueOf(regionItem.getAreaId()));
        historyCities.add(regionItem.getCountyName());
        // For opera_type 3, the caller receives "area_id" and "city_name" as the result, and no
        // device or broadcast update happens.
        if (operaType == 3) {
            Intent intent = new Intent();
            intent.putExtra("area_id",regionItem.getAreaId());
            intent.putExtra("city_name", regionItem.getCountyName());
            setResult(RESULT_OK,intent);
            finish();
        } else {
            if (camera == null) {
                setDelBroadcast(regionItem.getAreaId(), regionItem.getCountyName());
            } else {
                setDeviceStatus("city_code", regionItem.getCountyName(), regionItem.getAreaId());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving here keeps the latest picks even when a branch calls finish(), since onPause
        // still runs. apply() writes asynchronously.
        spEditor.putString(HISTORY_CITY_ID1, historyCitiesId.get(0));
        spEditor.putString(HISTORY_CITY_ID2, historyCitiesId.get(1));
        spEditor.putString(HISTORY_CITY_ID3, historyCitiesId.get(2));
        spEditor.putString(HISTORY_CITY1, historyCities.get(0));
        spEditor.putString(HISTORY_CITY2, historyCities.get(1));
        spEditor.putString(HISTORY_CITY3, historyCities.get(2));
        spEditor.apply();
    }

    private void setDeviceStatus(String linkName, String city, int cityCode) {
        showLoading();
        String cmd;
        // New-protocol devices take the city code as a string inside a map. Others take the int
        // directly as a single field.
        if (camera.isNewPactVersion()) {
            cmd = CommandBuilder.buildMap(new String[]{linkName},String.valueOf(cityCode));
        } else {
            cmd = CommandBuilder.buildSimpleField(linkName, cityCode);
        }
        ApiClient.getInstance().updateDeviceData(TAG,camera.getCameraId(), cmd,entity -> {
            hideLoading();
            ApiClient.getInstance().notifyResult(entity,type0 -> {
                if (type0 == Cfg.OperationResultType.SUCCESS) {
                    // The label is updated just before finish(), so it is only visible for as long
                    // as the screen takes to close.
                    viewUtils.setText(R.id.tv_sel_city, getString(R.string.family_selected_city, city));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toast(type0.getMessage());
                }
            });
        });
    }

    public void setDelBroadcast(int areaid, String city) {
        NetEntity<String> operation = new NetEntity<>();
        operation.setTaskId("change_city");
        Map<String, Object> map = new HashMap<>();
        map.put("id", areaid);
        map.put("name", city);
        operation.setResultMap(map);
        BaseContext.instance.sendBroadcast(operation);
        finish();
    }

}
