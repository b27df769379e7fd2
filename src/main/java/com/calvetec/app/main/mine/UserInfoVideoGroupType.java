package com.calvetec.app.main.mine;

/** Tabs of the user page; the pager uses the ordinal, so works stays first. */
public enum UserInfoVideoGroupType {
    WORKS,
    LIKES
}
