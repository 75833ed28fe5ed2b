/*
 * Thin facade over the UserDao singleton. Its constructor calls init with the given context, and
 * each method forwards to the DAO method of the same name, so every instance shares one DAO and
 * one database.
 */
package com.zx.traveler.huanxin.chatui.db;

import android.content.Context;

import com.zx.traveler.bean.HuanXinUser;

import java.util.List;
import java.util.Map;

public class UserDataStore {
    public UserDataStore(Context paramContext) {
        UserDao.getInstance().init(paramContext);
    }

    public HuanXinUser getUser(String paramString) {
        return UserDao.getInstance().getUser(paramString);
    }

    public Map<String, HuanXinUser> getAllUsers() {
        return UserDao.getInstance().getAllUsers();
    }

    public void saveUser(HuanXinUser paramUser) {
        UserDao.getInstance().saveUser(paramUser);
    }

    public void saveUsers(List<HuanXinUser> paramList) {
        UserDao.getInstance().saveUsers(paramList);
    }
}
