package com.zentero.framework.login;

/**
 * What a signed-in user carries to the user centre: the session cookies, the user id, and the
 * one-time login token (rd) the user centre hands back for web pages.
 */
public class LoginInfo {
	public String tCookie;
	public String qCookie;
	public String qid;
	public String rd;
}
