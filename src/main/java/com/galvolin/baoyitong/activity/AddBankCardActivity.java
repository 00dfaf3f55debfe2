/*
 * Collects a bank card number and hands it back to the caller: confirm trims the input, refuses an
 * empty value with a toast, and otherwise returns the number and closes the screen.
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
 * 添加银行卡: answers RESULT_OK with "backCard" (RegisterActivity request 300).
 */
public class AddBankCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("添加银行卡");
        findViewById(R.id.iv_title_bar_back).setOnClickListener(v -> finish());
        final EditText etBankCard = findViewById(R.id.et_add_bank_card);
        findViewById(R.id.btn_add_bank_card_confirm).setOnClickListener(v -> {
            // Trimming comes first, so input made only of spaces counts as empty and is rejected.
            String card = etBankCard.getText().toString().trim();
            if (TextUtils.isEmpty(card)) {
                Utils.showToast(this, "请输入银行卡号");
                return;
            }
            // Nothing is sent to a server here; the caller reads the "backCard" extra from its
            // result.
            setResult(RESULT_OK, new Intent().putExtra("backCard", card));
            finish();
        });
    }
}
