// Stand-in for the ZJ news module's news page (com.zj.zjnews, a ZJ SDK module, not published): the
// news come from ZJ's server, so the page stays empty and tells the listener there is no content.
package com.zj.zjnews;

import androidx.fragment.app.Fragment;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjNewsListener;

public class NewsFragment extends Fragment {
    private ZjNewsListener listener;

    public void setListener(ZjNewsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) listener.onZjAdError(new ZjAdError(999998, "no news content"));
    }
}
