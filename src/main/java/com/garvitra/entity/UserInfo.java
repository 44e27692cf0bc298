package com.garvitra.entity;

public final class UserInfo {
	public String avatarUrl;
	public String nickname;
	public String signature;
}
