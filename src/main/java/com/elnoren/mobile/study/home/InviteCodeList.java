/*
 * Wraps the list of invite codes; getList returns that same list, not a copy.
 */
package com.elnoren.mobile.study.home;

import java.util.List;

public class InviteCodeList {
    private final List<InviteCode> list;

    public InviteCodeList(List<InviteCode> list) {
        this.list = list;
    }

    public List<InviteCode> getList() {
        return list;
    }
}
