/*
 * Static helpers that turn a URI's query string into Intent extras, map a string to a ServerTag
 * constant, and parse numbers with a fallback. formatUriQueryParams gets the distinct parameter
 * names from getQueryParameterNames. The helpers swallow their errors and return a fallback
 * instead of throwing.
 */
package com.test.tool;

import android.content.Intent;
import android.net.Uri;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** 标签监听器 */
public class TextTagListener {
	public static Intent formatUriQueryParams(Uri uri) {
		// Stays null, and is returned as null, when the query has no names or when any step
		// throws, for example on a null uri.
		Intent intent = null;
		try {
			Set<String> names = getQueryParameterNames(uri);
			if (names != null && names.size() > 0) {
				intent = new Intent();
				for (String key : names) {
					// getQueryParameter returns only the first value of a repeated name, so
					// a=1&a=2 stores a=1.
					intent.putExtra(key,uri.getQueryParameter(key));
				}
			}
		} catch (Exception e) {
		}
		return intent;
	}

	public static Set<String> getQueryParameterNames(Uri uri) {
		// is only a fragment then return empty
		String query = uri.getEncodedQuery();
		if (query == null) {
			return Collections.emptySet();
		}
		// LinkedHashSet keeps first-seen order and drops repeats, so a=1&b&a=2 yields {a, b}. A
		// trailing & adds no extra name, because start then equals the query length and the loop
		// ends.
		Set<String> names = new LinkedHashSet<>();
		int start = 0;
		do {
			int next = query.indexOf('&', start);
			int end = (next == -1) ? query.length() : next;
			// Parse the name.
			int separator = query.indexOf('=', start);
			if (separator > end || separator == -1) {
				separator = end;
			}
			String name = query.substring(start, separator);
			names.add(Uri.decode(name));
			// Move start to end of name.
			start = end + 1;
		} while (start < query.length());
		return Collections.unmodifiableSet(names);
	}
	
	public static ServerTag ServerTagConvertAppTag(String strServerTag) {
		if( strServerTag==null||"".equals(strServerTag) ) {
			return ServerTag.NONE;
		}
		ServerTag tag = ServerTag.NONE;
		try {
			// Matches the constant name exactly and case-sensitively; an unknown name falls back
			// to NONE.
			tag = Enum.valueOf(ServerTag.class, strServerTag);
		} catch (IllegalArgumentException e) {
			tag = ServerTag.NONE;
		}
		return tag;
	}

	/** 判断标签是否为空 包括null和空字符 */
	public static boolean IsStringEmpty( String tag ) {
		return tag==null || tag.isEmpty();
	}

	public static int parseInt( String str,int DefaultValue ) {
		int value = DefaultValue;
		try {
			value = Integer.parseInt(str);
		} catch (Exception e) {
		}
		return value;
	}

	public static String fixedTagfixTitle() {
		return "cocos://";
	}

	public static double parseDouble(String str, double defaultValue) {
		double value = defaultValue;
		try {
			value = Double.parseDouble(str);
		} catch (Exception e) {
		}
		return value;
	}
}
