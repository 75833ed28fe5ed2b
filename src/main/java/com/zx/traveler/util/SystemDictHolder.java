/*
 * Stores a context and the ConfigStore instance for it at construction; nothing in the class uses
 * either one.
 */
package com.zx.traveler.util;

import android.content.Context;

import com.zx.traveler.data.ConfigStore;

@SuppressWarnings("unused")
public class SystemDictHolder {

	private Context context;
	private ConfigStore dictionary;

	public SystemDictHolder(Context context) {
		this.context = context;
		dictionary = ConfigStore.getInstance(context);
	}

}
