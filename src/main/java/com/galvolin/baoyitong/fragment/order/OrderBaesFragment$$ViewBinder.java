/*
 * Binds the fragment's list and refresh views to their fields after inflation and clears them on
 * unbind; bind fails if either id is missing from the layout.
 */
package com.galvolin.baoyitong.fragment.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.galvolin.baoyitong.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class OrderBaesFragment$$ViewBinder<T extends OrderBaesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recView, "field 'recView'");
    target.recView = finder.castView(view, R.id.recView, "field 'recView'");
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xrefreshview'");
    target.xrefreshview = finder.castView(view, R.id.xrefreshview, "field 'xrefreshview'");
  }

  /**
   * These nulled fields are what the fragment's network callbacks test to drop replies that arrive
   * late.
   */
  @Override public void unbind(T target) {
    target.recView = null;
    target.xrefreshview = null;
  }
}
