package com.galvolin.baoyitong.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galvolin.baoyitong.R;

/**
 * 加载中dialog: a spinner and one line of text, shown while a request runs.
 */
public class CustomProgressDialog extends Dialog {

    private TextView tvMessage;

    public CustomProgressDialog(Context context, String message) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_progress);
        // Back still closes it; a touch outside does not.
        setCanceledOnTouchOutside(false);
        tvMessage = findViewById(R.id.tv_dialog_progress_message);
        tvMessage.setText(message);
    }

    /**
     * Changes the text of a dialog that is reused for another request.
     */
    public void setDialogText(String message) {
        tvMessage.setText(message);
    }
}
