/*
 * Edits the nickname passed in and returns the trimmed result; an empty nickname is refused, so
 * the nickname cannot be cleared here.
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
 * 修改昵称: "nick" in, RESULT_OK with the edited "nick" out (AccountInfoActivity request 200).
 */
public class ModifyNickActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("修改昵称");
        findViewById(R.id.iv_title_bar_back).setOnClickListener(v -> finish());
        final EditText etModifyNick = findViewById(R.id.et_modify_nick);
        // A missing "nick" extra gives null, which leaves the field empty.
        etModifyNick.setText(getIntent().getStringExtra("nick"));
        findViewById(R.id.btn_modify_nick_save).setOnClickListener(v -> {
            // Trimmed, so a nickname made only of spaces is rejected.
            String nick = etModifyNick.getText().toString().trim();
            if (TextUtils.isEmpty(nick)) {
                Utils.showToast(this, "请输入昵称");
                return;
            }
            // This screen saves nothing; the caller receives the value and handles it.
            setResult(RESULT_OK, new Intent().putExtra("nick", nick));
            finish();
        });
    }
}
