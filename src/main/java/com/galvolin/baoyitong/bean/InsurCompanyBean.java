/*
 * Response envelope carrying login and success flags, a message and a list of InsurInfo entries
 * that hold only a name. It also provides a shared comparator that orders those entries by name
 * under Chinese collation rules.
 */
package com.galvolin.baoyitong.bean;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class InsurCompanyBean {

    private boolean login;
    private boolean success;
    private String message;
    private List<InsurInfo> data;

    /**
     * Pass this comparator to a sort call such as Collections.sort(data, nameChina).
     */
    public static Comparator<InsurInfo> nameChina = new Comparator<InsurInfo>() {
        Collator cmp = Collator.getInstance(Locale.CHINA);

        public int compare(InsurInfo o1, InsurInfo o2) {
            // 按中文排序规则比较名称
            CollationKey c1 = cmp.getCollationKey(o1.getName());
            CollationKey c2 = cmp.getCollationKey(o2.getName());
            // Compares the original name strings with the Collator for Locale.CHINA, so the
            // ordering comes from that locale's rules.
            return cmp.compare(c1.getSourceString(), c2.getSourceString());
        }
    };

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<InsurInfo> data) {
        this.data = data;
    }

    public boolean getLogin() {
        return login;
    }

    public boolean getSuccess() {
        return success;
    }

    /**
     * Declared as Object although the field is a String, so callers must cast or call toString to
     * get the text.
     */
    public Object getMessage() {
        return message;
    }

    public List<InsurInfo> getData() {
        return data;
    }

    public static class InsurInfo {

        private String name;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
