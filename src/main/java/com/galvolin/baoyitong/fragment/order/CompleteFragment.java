/*
 * Order list tab that requests only orders with status 10.
 */
package com.galvolin.baoyitong.fragment.order;

import android.content.Context;

public class CompleteFragment extends OrderBaesFragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        from=6;
    }
}
