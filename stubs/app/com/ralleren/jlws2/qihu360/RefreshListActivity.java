package com.ralleren.jlws2.qihu360;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zentero.framework.ui.view.LoadMoreAction;
import com.zentero.framework.ui.view.RefreshAction;
import com.zentero.framework.ui.view.RefreshViewLayout;

import java.util.ArrayList;

/**
 * Stand-in for a screen of the game that uses the pull-to-refresh layout, not the game itself: a
 * list of rows in a RefreshViewLayout. Pulling down adds a new row at the top; reaching the end
 * loads ten more rows, until the list holds fifty.
 */
public class RefreshListActivity extends Activity implements RefreshAction, LoadMoreAction {

	private static final int PAGE = 10;
	private static final int MAX_ROWS = 50;
	private static final int LOAD_DELAY = 500;

	private final ArrayList<String> rows = new ArrayList<>();
	private ArrayAdapter<String> adapter;
	private RefreshViewLayout layout;
	private int newRows;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPage();
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
		ListView list = new ListView(this);
		list.setAdapter(adapter);
		layout = new RefreshViewLayout(this);
		layout.setContentView(list);
		layout.setLoadMoreEnabled(true);
		layout.setRefreshAction(this);
		layout.setLoadMoreAction(this);
		setContentView(layout);
	}

	@Override
	public void onRefresh() {
		layout.postDelayed(() -> {
			rows.add(0, "新行 " + (++newRows));
			adapter.notifyDataSetChanged();
			layout.onRefreshComplete(rows.size() < MAX_ROWS);
		}, LOAD_DELAY);
	}

	@Override
	public void onLoadMore() {
		layout.postDelayed(() -> {
			addPage();
			adapter.notifyDataSetChanged();
			layout.onLoadMoreComplete(rows.size() < MAX_ROWS);
		}, LOAD_DELAY);
	}

	private void addPage() {
		int first = rows.size() - newRows;
		for (int i = 1; i <= PAGE && rows.size() < MAX_ROWS; i++) {
			rows.add("第 " + (first + i) + " 行");
		}
	}
}
