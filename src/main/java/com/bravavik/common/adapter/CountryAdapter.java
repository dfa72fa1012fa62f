/*
 * Binds a list of server maps to list rows, reusing each row view through a holder kept in its
 * tag. Each row shows the entry's "name"; the entry whose "server_id" equals ApiCtrl.serverId has
 * its name wrapped in the login_current_server string instead.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.ApiCtrl;

import java.util.List;
import java.util.Map;

public class CountryAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; the caller's later changes show once the adapter is notified.
     */
    private final List<Map<String, Object>> dataList;
    private final Context context;

    public CountryAdapter(List<Map<String, Object>> listContent, Context context) {
        this.dataList = listContent;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an entry when the list changes.
        return position;
    }

    static class CountryHolder {
        TextView letterText;
        TextView nameText;
        TextView codeText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Map<String, Object> item = dataList.get(position);
        CountryHolder holder;
        View view;
        // A null convertView means a fresh row: inflate it once, look up the text views and keep
        // them in the tag so later reuses skip the lookups.
        if (convertView == null) {
            holder = new CountryHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_select_country, null);
            holder.letterText = view.findViewById(R.id.tv_item_letter);
            holder.nameText = view.findViewById(R.id.countryName);
            holder.codeText = view.findViewById(R.id.countryCode);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CountryHolder) view.getTag();
        }

        String serverId = ResultUtils.getStringFromResult(item,"server_id");
        // The entry's server_id must not be null here, since equals is called on it; both branches
        // set the same text color, so only the shown text differs.
        if (serverId.equals(ApiCtrl.serverId)) {
            holder.nameText.setTextColor(context.getColor(R.color.app_main_text_color));
            holder.nameText.setText(context.getString(R.string.login_current_server, ResultUtils.getStringFromResult(item, "name")));
        } else{
            holder.nameText.setTextColor(context.getColor(R.color.app_main_text_color));
            holder.nameText.setText(ResultUtils.getStringFromResult(item, "name"));
        }

        return view;
    }

}
