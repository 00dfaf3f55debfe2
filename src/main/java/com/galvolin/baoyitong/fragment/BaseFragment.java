/*
 * Empty support-library Fragment subclass; it adds no state or behavior.
 */
package com.galvolin.baoyitong.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
