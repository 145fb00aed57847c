// Stand-in for Huawei scan kit: the camera screen; its field starts with ScanKitActivity.code (a test, or -Dhms.scan.code at the start) and OK returns it as the scan.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.huawei.hms.ml.scan.HmsScan;

/**
 * Unlike Scan Kit, no camera runs here: OK returns the typed text.
 */
public class ScanKitActivity extends Activity {
    public static String code = System.getProperty("hms.scan.code", "");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setText(code);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan(input.getText().toString())));
            finish();
        });
        root.addView(input);
        root.addView(ok);
        setContentView(root);
    }
}
