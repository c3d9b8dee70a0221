/*
 * Builds a settings screen with two toggle rows, one for contacts access and one for putting the
 * invitee's nickname in invites, plus a hint area below them, and reports on exit which settings
 * changed. createView builds the views, and the build methods store the switch images and rows in
 * fields. onCreateControl then wires those fields to one shared click listener and shows the
 * stored values from InviteSettings. loadSettings also snapshots both values, so that reportResult
 * can compare them with the stored ones when the screen finishes or back is pressed. Both exit
 * paths save the settings before sending the result callback.
 */
package com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.invitefriend.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.common.ControlContext;
import com.qihoo.gamecenter.sdk.common.PluginActivity;
import com.qihoo.gamecenter.sdk.social.plugin.skin.SkinManager;
import com.qihoo.gamecenter.sdk.social.plugin.utils.InviteSettings;
import com.qihoo.gamecenter.sdk.social.plugin.utils.Logger;
import com.qihoo.gamecenter.sdk.social.plugin.utils.TextSizes;
import com.qihoo.gamecenter.sdk.social.plugin.utils.ViewUtils;
import com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.controls.BaseControl;

import org.json.JSONObject;

public class InviteFriendSettingControl extends BaseControl {
	/**
	 * Assigned by buildContactsRow and buildNickRow, and null until the content view is built.
	 * Both the switch image and its whole row act as click targets.
	 */
	ImageView nickSwitch;
	View nickRow;
	ImageView contactsSwitch;
	View contactsRow;

	Activity activity;
	private Intent intent;
	private SkinManager skinManager;

	public InviteFriendSettingControl(ControlContext controlContext, Intent intent) {
		super(controlContext, intent);
		activity = (Activity) controlContext;
		this.intent = intent;
		this.skinManager = SkinManager.getInstance(activity);
	}

	// skin image ids of the toggle: 1073741868 = on, 1073741867 = off
	final void setToggle(ImageView imageView, boolean isOn) {
		// Only swaps the image. Callers write the stored setting themselves, so the two must be
		// updated together to stay in step.
		skinManager.loadImage(imageView, isOn ? 1073741868 : 1073741867);
	}

	/**
	 * One listener serves all four views. It flips the stored setting and its image, and keeps the
	 * rule that the nickname setting can only be on while contacts access is on.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (contactsSwitch == v || contactsRow == v) {
				boolean contactsEnabled = InviteSettings.getInstance().isContactsEnabled(activity);
				InviteSettings.getInstance().setContactsEnabled(activity, !contactsEnabled);
				setToggle(contactsSwitch, !contactsEnabled);
				// Turning contacts off, when it was on, also forces the nickname setting off.
				// Turning contacts on leaves the nickname setting unchanged.
				if (contactsEnabled) {
					InviteSettings.getInstance().setAddNickEnabled(activity, !contactsEnabled);
					setToggle(nickSwitch, !contactsEnabled);
				}
			} else if (nickSwitch == v || nickRow == v) {
				boolean addNick = InviteSettings.getInstance().isAddNickEnabled(activity);
				InviteSettings.getInstance().setAddNickEnabled(activity, !addNick);
				setToggle(nickSwitch, !addNick);
				// Turning the nickname setting off leaves contacts alone. Example: with both off,
				// a tap on the nickname row sets nickname to true and then contacts to true.
				if (!addNick) {
					InviteSettings.getInstance().setContactsEnabled(activity, !addNick);
					setToggle(contactsSwitch, !addNick); // 添加昵称打开时，通讯录访问也要同步状态被打开
				}
			}
		}
	};

	/**
	 * Values read in loadSettings when the screen opens. reportResult compares them with the
	 * current stored values to flag changes.
	 */
	private boolean contactsEnabled;
	private boolean nickEnabled;

	/**
	 * Parses the given JSON and replaces its "data" with an object holding two flags, each true
	 * when that setting now differs from the snapshot. Example: the snapshot has both off, and the
	 * user turns the nickname on, which also turns contacts on, so both flags are true. The
	 * resulting string is then passed to the activity's callback.
	 */
	private void reportResult(String data) {
		try {
			JSONObject json = new JSONObject(data);
			JSONObject innerJson = new JSONObject();
			innerJson.put("contactsSettingChanged", contactsEnabled != InviteSettings.getInstance().isContactsEnabled(activity));
			innerJson.put("addNickSettingChanged", nickEnabled != InviteSettings.getInstance().isAddNickEnabled(activity));
			json.put("data", innerJson);
			data = json.toString();
		} catch (Exception e) {
			// If data is not valid JSON, the original string is sent to the callback unchanged.
			Logger.error("Plugin.InviteFriendSettingControl", "", e);
		}
		((PluginActivity) activity).execCallback(data);
	}

	/**
	 * Uses the fields set while the content view was built, so it must run after createView or it
	 * will hit null views.
	 */
	private void bindClickListeners() {
		contactsSwitch.setOnClickListener(clickListener);
		nickSwitch.setOnClickListener(clickListener);
		nickRow.setOnClickListener(clickListener);
		contactsRow.setOnClickListener(clickListener);
	}

	/**
	 * Lays out, top to bottom: the contacts row, a divider, the nickname row, another divider, and
	 * the tip area.
	 */
	private View buildContentView(Context context) {
		LinearLayout layout = new LinearLayout(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParams);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.addView(buildContactsRow(context));
		layout.addView(buildDivider(context));
		layout.addView(buildNickRow(context));
		layout.addView(buildDivider(context));
		layout.addView(buildTipView(context));
		return layout;
	}

	private View buildContactsRow(Context context) {
		RelativeLayout rl = new RelativeLayout(context);
		// Fixed 66dp row height, with a pressed-state background supplied by the skin manager.
		rl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dipToPx(context, 66.0F)));
		skinManager.setBackgroundSelector(rl, Color.WHITE, Color.parseColor("#ffe9ce"), Color.parseColor("#ffe9ce"));
		TextView tv = new TextView(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		lp.leftMargin = ViewUtils.dipToPx(context, 12.0F);
		lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		tv.setLayoutParams(lp);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizes.itemTitle);
		tv.setTextColor(Color.BLACK);
		tv.setIncludeFontPadding(false);
		tv.setText("授权访问通信录");
		rl.addView(tv);
		contactsSwitch = new ImageView(context);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewUtils.dipToPx(context, 72.0F), ViewUtils.dipToPx(context, 26.0F));
		lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		lp1.rightMargin = ViewUtils.dipToPx(context, 12.0F);
		lp1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		contactsSwitch.setLayoutParams(lp1);
		contactsSwitch.setScaleType(ImageView.ScaleType.FIT_XY);
		// Starts with the off image. loadSettings later shows the stored state.
		skinManager.loadImage(contactsSwitch, 1073741867);
		rl.addView(contactsSwitch);
		contactsRow = rl;
		return rl;
	}

	private View buildDivider(Context context) {
		ImageView lineView = new ImageView(context);
		// One pixel high, not dp, so the line stays thin on every screen density.
		lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		lineView.setBackgroundColor(Color.parseColor("#d7d7d7"));
		return lineView;
	}

	private View buildNickRow(Context context) {
		RelativeLayout rl = new RelativeLayout(context);
		rl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dipToPx(context, 66.0F)));
		skinManager.setBackgroundSelector(rl, Color.WHITE, Color.parseColor("#ffe9ce"), Color.parseColor("#ffe9ce"));
		LinearLayout ll = new LinearLayout(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		lp.leftMargin = ViewUtils.dipToPx(context, 12.0F);
		ll.setLayoutParams(lp);
		ll.setOrientation(LinearLayout.VERTICAL);
		rl.addView(ll);
		TextView tv = new TextView(context);
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		tv.setIncludeFontPadding(false);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizes.itemTitle);
		tv.setTextColor(Color.parseColor("#333333"));
		tv.setText("邀请信息中传入对方昵称");
		ll.addView(tv);
		tv = new TextView(context);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.topMargin = ViewUtils.dipToPx(context, 8.0F);
		tv.setLayoutParams(lp1);
		tv.setIncludeFontPadding(false);
		tv.setTextColor(Color.parseColor("#777777"));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizes.itemHint);
		tv.setText("例：“大可，快来一起玩吧~”");
		ll.addView(tv);
		nickSwitch = new ImageView(context);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewUtils.dipToPx(context, 72.0F), ViewUtils.dipToPx(context, 26.0F));
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		lp2.rightMargin = ViewUtils.dipToPx(context, 12.0F);
		lp2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		nickSwitch.setLayoutParams(lp2);
		nickSwitch.setScaleType(ImageView.ScaleType.FIT_XY);
		// Off image for now, like the contacts switch, until loadSettings runs.
		skinManager.loadImage(nickSwitch, 1073741867);
		rl.addView(nickSwitch);
		nickRow = rl;
		return rl;
	}

	private View buildTipView(Context context) {
		RelativeLayout rl = new RelativeLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Weight 1 makes the tip area take all height left under the two rows.
		layoutParams.weight = 1;
		rl.setLayoutParams(layoutParams);
		ImageView img = new ImageView(context);
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewUtils.dipToPx(context, 38.0F), ViewUtils.dipToPx(context, 46.0F));
		layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layoutParams1.topMargin = ViewUtils.dipToPx(context, 10.0F);
		// Aligns the image's right edge with the view whose id is 1, which is the tip text that
		// gets that id below.
		layoutParams1.addRule(RelativeLayout.ALIGN_RIGHT, 1);
		img.setLayoutParams(layoutParams1);
		img.setScaleType(ImageView.ScaleType.FIT_XY);
		skinManager.loadImage(img, 1073741826);
		rl.addView(img);
		TextView tv = new TextView(context);
		tv.setId(1);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams2.topMargin = ViewUtils.dipToPx(context, 60.0F);
		layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams2.leftMargin = layoutParams2.rightMargin = ViewUtils.dipToPx(context, 28.0F);
		tv.setLayoutParams(layoutParams2);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizes.tipText);
		tv.setTextColor(Color.parseColor("#777777"));
		tv.setIncludeFontPadding(false);
		tv.setText("授权邀请短信中传入对方名称，才能显示你们的亲密好友哟！");
		rl.addView(tv);
		return rl;
	}

	/**
	 * Reads both settings once, keeps them as the snapshot for reportResult, and sets the switch
	 * images to match.
	 */
	private void loadSettings(Context context) {
		contactsEnabled = InviteSettings.getInstance().isContactsEnabled(context);
		nickEnabled = InviteSettings.getInstance().isAddNickEnabled(context);
		setToggle(contactsSwitch, contactsEnabled);
		setToggle(nickSwitch, nickEnabled);
	}

	@Override
	protected View createView(Context context) {
		return buildContentView(context);
	}

	@Override
	public void onFinish() {
		// Saves before reporting, so the comparison in reportResult and any reader of the callback
		// see the persisted values.
		InviteSettings.getInstance().save(activity);
		reportResult("{\"errno\":0, \"errmsg\":\"finish\"}");
		super.onFinish();
	}

	@Override
	public void onBackPressedControl() {
		InviteSettings.getInstance().save(activity);
		reportResult("{\"errno\":0, \"errmsg\":\"finish\"}");
		super.onBackPressedControl();
	}

	@Override
	public void onCreateControl(Bundle savedInstanceState) {
		// Window setup runs before the superclass creates the control.
		ViewUtils.setupWindow(activity.getWindow());
		super.onCreateControl(savedInstanceState);
		setTitle("设置");
		bindClickListeners();
		// Runs last, after the listeners are bound, so the switch images show the stored state.
		loadSettings(activity);
	}

	@Override
	public void onDestroyControl() {
		super.onDestroyControl();
	}

}
