/*
 * A Refreshable that also accepts a header view and a footer view to display.
 */
package com.zentero.framework.ui.view;

import android.view.View;

/**
 * 添加了显示头视图和底视图的Refreshable
 */
public interface HeaderRefreshable extends Refreshable {

    void setHeaderView(View view);

    void setFooterView(View view);

}
