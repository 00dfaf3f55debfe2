/*
 * Asks for a free-text address and returns it to the caller; blank or all-space input is refused
 * with a toast.
 */
package com.galvolin.baoyitong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.galvolin.baoyitong.R;
import com.galvolin.baoyitong.util.Utils;

/**
 * 输入地址: answers RESULT_OK with "addr" (RegisterActivity request 100, ConfirmOrderActivity request 1).
 */
public class InputAddrActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_addr);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("输入地址");
        findViewById(R.id.iv_title_bar_back).setOnClickListener(v -> finish());
        final EditText etInputAddr = findViewById(R.id.et_input_addr);
        findViewById(R.id.btn_input_addr_confirm).setOnClickListener(v -> {
            // Trimmed before the check and before returning, so leading and trailing spaces never
            // reach the caller.
            String addr = etInputAddr.getText().toString().trim();
            if (TextUtils.isEmpty(addr)) {
                Utils.showToast(this, "请输入地址");
                return;
            }
            // Both callers read this same "addr" key from the result.
            setResult(RESULT_OK, new Intent().putExtra("addr", addr));
            finish();
        });
    }
}
