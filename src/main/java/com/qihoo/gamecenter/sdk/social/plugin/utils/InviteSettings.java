package com.qihoo.gamecenter.sdk.social.plugin.utils;

import android.content.Context;

import com.qihoo.gamecenter.sdk.common.util.PreferenceUtils;

/**
 * The invite settings: access to the contacts, and the friend's nick in the invite message. Both
 * are off until turned on. Changes are kept in the preferences by save.
 */
public class InviteSettings {

	private static InviteSettings instance;

	// null: not read from the preferences since the last save
	private Boolean contactsEnabled;

	private Boolean addNickEnabled;

	public static synchronized InviteSettings getInstance() {
		if (instance == null) {
			instance = new InviteSettings();
		}
		return instance;
	}

	public boolean isContactsEnabled(Context context) {
		if (contactsEnabled == null) {
			contactsEnabled = PreferenceUtils.getBoolean(context, "invite_contacts_enabled", false);
		}
		return contactsEnabled;
	}

	public void setContactsEnabled(Context context, boolean enabled) {
		contactsEnabled = enabled;
	}

	public boolean isAddNickEnabled(Context context) {
		if (addNickEnabled == null) {
			addNickEnabled = PreferenceUtils.getBoolean(context, "invite_add_nick_enabled", false);
		}
		return addNickEnabled;
	}

	public void setAddNickEnabled(Context context, boolean enabled) {
		addNickEnabled = enabled;
	}

	/** Keeps both flags; later reads come from the preferences. */
	public void save(Context context) {
		PreferenceUtils.put(context, "invite_contacts_enabled", isContactsEnabled(context));
		PreferenceUtils.put(context, "invite_add_nick_enabled", isAddNickEnabled(context));
		contactsEnabled = null;
		addNickEnabled = null;
	}
}
