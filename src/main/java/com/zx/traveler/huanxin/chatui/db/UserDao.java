/*
 * Stores chat users in the SQLite table uers, one row per username with its nick and avatar. A
 * single shared instance uses a helper set by init, which must run before any read or write;
 * UserDataStore calls it in its constructor. The public methods are synchronized on that instance,
 * so calls from different threads run one at a time. getAllUsers also gives each user an index
 * header.
 */
package com.zx.traveler.huanxin.chatui.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.easemob.util.HanziToPinyin;
import com.zx.traveler.bean.HuanXinUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserDao {
	private UserDatabaseHelper dbHelper;
	/**
	 * Created eagerly; dbHelper stays null until init is called.
	 */
	private static UserDao instance = new UserDao();

	public static synchronized UserDao getInstance() {
		return instance;
	}

	/**
	 * Returns a user filled from the matching row. If no row matches, it returns a user with unset
	 * fields. It returns null when the database is not open or the query throws.
	 */
	public synchronized HuanXinUser getUser(String paramString) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (!db.isOpen())
			return null;
		HuanXinUser user = null;
		Cursor cursor = null;
		try {
			user = new HuanXinUser();
			String[] arrayOfString1 = null;
			// Username is the primary key, so at most one row matches.
			cursor = db.query("uers", arrayOfString1, "username=?",
					new String[] { String.valueOf(paramString) }, null, null,
					null);
			String username;
			String nick;
			String avatar;
			while (cursor.moveToNext()) {
				username = cursor.getString(cursor.getColumnIndex("username"));
				nick = cursor.getString(cursor.getColumnIndex("nick"));
				avatar = cursor.getString(cursor.getColumnIndex("avatar"));
				user.setUsername(username);
				user.setNick(nick);
				user.setAvatar(avatar);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// The cursor is closed on every path, including the error return.
			if (cursor != null)
				cursor.close();
		}
		return user;
	}

	/**
	 * A later call replaces the helper with whatever UserDatabaseHelper.getInstance returns at
	 * that time.
	 */
	void init(Context paramContext) {
		dbHelper = UserDatabaseHelper.getInstance(paramContext);
	}

	/**
	 * replace inserts the row or overwrites the one with the same username. A null nick or avatar
	 * is left out of the values, so that column becomes NULL on the new row rather than keeping
	 * its old value.
	 */
	public synchronized void saveUser(HuanXinUser paramUser) {
		SQLiteDatabase localSQLiteDatabase = this.dbHelper.getWritableDatabase();
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("username", paramUser.getUsername());
		if (paramUser.getNick() != null)
			localContentValues.put("nick", paramUser.getNick());
		if (paramUser.getAvatar() != null)
			localContentValues.put("avatar", paramUser.getAvatar());
		boolean bool = localSQLiteDatabase.isOpen();
		if (bool) {
			localSQLiteDatabase.replace("uers", null, localContentValues);
		}
	}

	/**
	 * Same row rules as saveUser, with one replace per user and no transaction. Nothing is written
	 * when the database is not open.
	 */
	public synchronized void saveUsers(List<HuanXinUser> paramList) {
		SQLiteDatabase localSQLiteDatabase = this.dbHelper.getWritableDatabase();
		if (localSQLiteDatabase.isOpen()) {
			Iterator<HuanXinUser>iterator = paramList.iterator();
			while (true) {
				if (!iterator.hasNext())
					break;

				HuanXinUser localUser = iterator.next();
				ContentValues localContentValues = new ContentValues();
				localContentValues.put("username", localUser.getUsername());
				if (localUser.getNick() != null)
					localContentValues.put("nick", localUser.getNick());
				if (localUser.getAvatar() != null)
					localContentValues.put("avatar", localUser.getAvatar());
				localSQLiteDatabase.replace("uers", null, localContentValues);
			}
		}

	}

	/**
	 * Builds a map of every stored row, keyed by username. It returns an empty map when the
	 * database is not open.
	 */
	public synchronized Map<String, HuanXinUser> getAllUsers() {
		SQLiteDatabase localSQLiteDatabase = this.dbHelper.getReadableDatabase();
		HashMap<String, HuanXinUser> localHashMap = new HashMap<String, HuanXinUser>();
		if (localSQLiteDatabase.isOpen()) {

			Cursor localCursor = localSQLiteDatabase.rawQuery(
					"select * from uers", null);
			while (localCursor.moveToNext()) {
				String userId = localCursor.getString(
						localCursor.getColumnIndex("username"));
				String userNick = localCursor.getString(
						localCursor.getColumnIndex("nick"));
				String avatar = localCursor.getString(
						localCursor.getColumnIndex("avatar"));
				HuanXinUser localUser = new HuanXinUser();
				localUser.setUsername(userId);
				localUser.setNick(userNick);
				localUser.setAvatar(avatar);
				// The header comes from the nick, or from the username when the nick is null or
				// empty.
				String headerName = null;
				if (!TextUtils.isEmpty(localUser.getNick())) {
					headerName = localUser.getNick();
				} else {
					headerName = localUser.getUsername();
				}
				boolean isNewFriend = userId.equals("item_new_friends");
				boolean isGroup = userId.equals("item_groups");
				boolean isChatRoom = userId.equals("item_chatroom");
				boolean isRobot = userId.equals("item_robots");
				// The four reserved ids get an empty header.
				if (isNewFriend || isGroup || isChatRoom || isRobot) {
					localUser.setHeader("");
				} else if (Character.isDigit(headerName.charAt(0))) {
					localUser.setHeader("#");
				} else {
					// Index letter: first pinyin letter of the name, "#" if it is not a-z
					ArrayList tokens = HanziToPinyin.getInstance().get(
							headerName.substring(0, 1));
					// Only the first character is converted, and only the first token's target is
					// used for the letter.
					HanziToPinyin.Token token = (HanziToPinyin.Token) tokens.get(0);
					localUser.setHeader(token.target.substring(0, 1).toUpperCase());
					char headerChar = localUser.getHeader().toLowerCase().charAt(0);
					if (headerChar < 'a' || headerChar > 'z') {
						localUser.setHeader("#");
					}
				}
				localHashMap.put(userId, localUser);
			}
			localCursor.close();
		}
		return localHashMap;
	}

	/**
	 * Closing through the helper also clears the helper's shared instance. This object keeps its
	 * reference to the old helper until init is called again.
	 */
	public synchronized void close() {
		if (this.dbHelper != null) {
			this.dbHelper.close2();
		}
	}
}
