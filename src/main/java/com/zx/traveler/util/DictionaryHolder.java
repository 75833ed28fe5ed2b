/*
 * Keeps a context and the ConfigStore instance fetched for it at construction; the class reads
 * neither afterwards.
 */
package com.zx.traveler.util;

import android.content.Context;

import com.zx.traveler.data.ConfigStore;

public class DictionaryHolder {

	@SuppressWarnings("unused")
	private Context context;
	@SuppressWarnings("unused")
	private ConfigStore dictionary;


	public DictionaryHolder(Context context) {
		this.context = context;
		dictionary = ConfigStore.getInstance(context);
	}

}
