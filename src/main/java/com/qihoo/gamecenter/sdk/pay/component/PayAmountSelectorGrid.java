/*
 * Lays out amount options in rows of three, with one shared number input added below them. Each
 * option's tag holds its amount in fen as an Integer, or null for an option that is not a number.
 * A click selects the option, deselects the former one, and shows the input only for a null-tag
 * option. getEditPayAmount reads the selected tag or turns the typed yuan into fen. setUnit should
 * come before setPayAmountDataArray, since labels take the unit when they are created.
 */
package com.qihoo.gamecenter.sdk.pay.component;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.common.util.CommonUtil;

/**
 * Amount choice of a payment: options of amounts in fen, three a row, shown in yuan with the
 * unit; an option that is no number opens an input for the amount in yuan.
 */
public class PayAmountSelectorGrid extends LinearLayout {

	/**
	 * Option i goes into row i / 3, e.g. seven options give rows of 3, 3 and 1.
	 */
	private static final int COLUMNS = 3;

	private final Activity activity;

	private final EditText input;

	private String unit = "";

	/**
	 * The chosen option; null until a click and again after the options are replaced.
	 */
	private TextView selected;

	private Runnable doneListener;

	public PayAmountSelectorGrid(Activity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		this.input = new EditText(activity);
		this.input.setInputType(InputType.TYPE_CLASS_NUMBER);
		this.input.setImeOptions(EditorInfo.IME_ACTION_DONE);
		this.input.setSingleLine(true);
		// Hidden until a non-numeric option is chosen.
		this.input.setVisibility(GONE);
		this.input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				// Only the done action with a listener set is consumed; otherwise false lets the
				// editor handle the key.
				if (actionId == EditorInfo.IME_ACTION_DONE && doneListener != null) {
					doneListener.run();
					return true;
				}
				return false;
			}
		});
	}

	public void setUnit(String unit) {
		this.unit = unit;
		this.input.setHint("请输入金额(" + unit + ")");
	}

	/** The options, amounts in fen; one that is no number is the input's. */
	public void setPayAmountDataArray(String[] options) {
		// This also removes the input, which is added again last so it stays under the rows.
		removeAllViews();
		// Cleared so a view from the old options is never read as the choice.
		this.selected = null;
		LinearLayout row = null;
		for (int i = 0; i < options.length; i++) {
			if (i % COLUMNS == 0) {
				row = new LinearLayout(this.activity);
				addView(row, new LayoutParams(-2, -2));
			}
			row.addView(createOption(options[i]));
		}
		addView(this.input, new LayoutParams(-1, -2));
	}

	/** Runs when the input's done action is taken. */
	public void setEditViewDoneListener(Runnable listener) {
		this.doneListener = listener;
	}

	/** The amount chosen or entered, in fen; 0 when none is. */
	public int getEditPayAmount() {
		if (this.selected == null) {
			return 0;
		}
		Object fen = this.selected.getTag();
		if (fen != null) {
			return (Integer) fen;
		}
		// The input option: typed whole yuan times 100, e.g. "25" gives 2500; empty or unparseable
		// text gives 0, and the int cast keeps only the low 32 bits of the product.
		return (int) (CommonUtil.parseLong(this.input.getText().toString().trim()) * 100);
	}

	private TextView createOption(final String option) {
		final TextView view = new TextView(this.activity);
		// Only all-digit text counts as an amount, so "10.5" or "-5" becomes an input option; a
		// digit string too long for a long parses to 0.
		Long fen = option.matches("\\d+") ? CommonUtil.parseLong(option) : null;
		// Stored as an Integer because getEditPayAmount casts the tag to one.
		view.setTag(fen == null ? null : Integer.valueOf(fen.intValue()));
		// E.g. "1050" shows as "10.5" followed by the unit.
		view.setText(fen == null ? option : yuan(fen) + this.unit);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(15.0F);
		view.setTextColor(Color.DKGRAY);
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { android.R.attr.state_selected }, new ColorDrawable(0xFFFFB74D));
		// The empty state set matches every state, so it must be added after the selected one; the
		// first matching state wins.
		background.addState(new int[0], new ColorDrawable(0xFFEEEEEE));
		view.setBackground(background);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selected != null) {
					selected.setSelected(false);
				}
				selected = view;
				view.setSelected(true);
				input.setVisibility(view.getTag() == null ? VISIBLE : GONE);
				if (view.getTag() == null) {
					input.requestFocus();
				}
			}
		});
		int gap = CommonUtil.dpToPx(this.activity, 4.0F);
		// Every cell is a fixed 84 by 40 dp with 4 dp margins.
		LayoutParams params = new LayoutParams(CommonUtil.dpToPx(this.activity, 84.0F), CommonUtil.dpToPx(this.activity, 40.0F));
		params.setMargins(gap, gap, gap, gap);
		view.setLayoutParams(params);
		return view;
	}

	/** Fen as yuan: 1000 gives "10", 1050 "10.5". */
	public static String yuan(long fen) {
		// Scale 2 divides by 100; for 1000 this gives 10.00, stripping gives 1E+1, and
		// toPlainString writes "10".
		return java.math.BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
	}
}
