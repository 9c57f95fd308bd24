// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity (not served): a plain screen
// listing the libraries the app ships with their licences (res/values/oss_licenses.xml).
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sylerio.guacamole.R;

public class OssLicensesMenuActivity extends Activity {

    private static String sTitle;

    public static void setActivityTitle(String title) {
        sTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sTitle != null) {
            setTitle(sTitle);
        }
        ListView list = new ListView(this);
        // Rows open nothing; the library's open each licence's text.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.oss_licenses)));
        setContentView(list);
    }
}
