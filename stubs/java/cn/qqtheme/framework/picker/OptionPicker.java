/*
 * Stand-in for cn.qqtheme.framework:WheelPicker (gzu-liyujiang/AndroidPicker), class
 * picker.OptionPicker: a bottom dialog with a header (title and submit) over the list of options.
 * A tap selects an option; submit hands the selected one to the listener. Without a header
 * (makeHeaderView returns null) a tap on an option picks it at once.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class OptionPicker {
    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }

    protected final Activity activity;
    private final String[] options;
    private int offset = 1;          // 选中项上下各显示的行数
    private int selectedIndex;
    private int textSize = 16;       // sp
    private String titleText = "";
    private String submitText = "确定";
    private int submitTextColor = 0xFF0288CE;
    private int lineColor = 0xFF83CDE6;
    private OnOptionPickListener listener;
    private Dialog dialog;
    private TextView[] rows;

    public OptionPicker(Activity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = String.valueOf(titleText);
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = String.valueOf(submitText);
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    /** 标题与完成按钮一行; 子类返回 null 则不要 */
    protected View makeHeaderView() {
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        header.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText(titleText);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView submit = new TextView(activity);
        submit.setText(submitText);
        submit.setTextColor(submitTextColor);
        submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        header.addView(submit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return header;
    }

    public void show() {
        if (selectedIndex < 0 || selectedIndex >= options.length) selectedIndex = 0;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        final View header = makeHeaderView();
        if (header != null) {
            root.addView(header);
            View line = new View(activity);
            line.setBackgroundColor(lineColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int rowHeight = dp(textSize * 3);
        rows = new TextView[options.length];
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            TextView row = new TextView(activity);
            row.setText(options[i]);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (header == null) submit();
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            rows[i] = row;
        }
        select(selectedIndex);

        // 可见行数: 选中项加上下各 offset 行
        final ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        int visible = Math.min(options.length, offset * 2 + 1);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                rowHeight * Math.max(visible, 1)));
        // Scrolling here only moves the list, and the selection changes by a tap alone, whereas
        // the library's wheel selects whichever option scrolls into its centre.
        final int scrollY = Math.max(0, selectedIndex - offset) * rowHeight;
        scroll.post(new Runnable() { // 布局后把选中项滚到中间
            @Override
            public void run() {
                scroll.scrollTo(0, scrollY);
            }
        });

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private void select(int index) {
        selectedIndex = index;
        for (int i = 0; i < rows.length; i++) {
            rows[i].setSelected(i == index);
            rows[i].setTextColor(i == index ? submitTextColor : 0xFF999999);
            rows[i].setBackgroundColor(i == index ? (lineColor & 0x00FFFFFF) | 0x22000000 : Color.TRANSPARENT);
        }
    }

    private void submit() {
        dismiss();
        if (listener != null && selectedIndex >= 0 && selectedIndex < options.length) {
            listener.onOptionPicked(options[selectedIndex]);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics()));
    }
}
