/*
 * Checks the provider through a ContentResolver, the way the game reaches it. An insert without
 * created gets a current stamp, a delete selecting on created removes only the older rows, and
 * getType gives the table type.
 */
package com.nordelio.games.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class FishProviderTest {

	/** Puts a row in as the game does; pCreated null leaves the stamp to the provider. */
	public static void insert(ContentResolver pResolver, int pType, int pCount, Long pCreated) {
		ContentValues values = new ContentValues();
		values.put("type", pType);
		values.put("count", pCount);
		if (pCreated != null) {
			values.put("created", pCreated);
		}
		pResolver.insert(Fish.Fishes.CONTENT_URI, values);
	}

	@Test
	public void insertStampsCreatedAndAnOlderThanDeleteKeepsTheNewerRows() {
		Robolectric.setupContentProvider(FishProvider.class, Fish.AUTHORITY);
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// Read before inserting, so the stamp the provider adds must be equal to or later than it.
		long before = ShadowSystem.currentTimeMillis();
		insert(resolver, 3, 5, null);
		// This row is two days old and so falls before the one-day limit below. The type-3 row,
		// stamped now, does not.
		insert(resolver, 7, 1, before - 2 * 86400000L);

		String[] columns = { "type", "count", "created" };
		Cursor cursor = resolver.query(Fish.Fishes.CONTENT_URI, columns, "type = ?", new String[] { "3" }, null);
		assertTrue(cursor.moveToFirst());
		// Column 1 is count, following the order of the columns array.
		assertEquals(5, cursor.getInt(1));
		assertTrue(cursor.getLong(2) >= before);
		cursor.close();

		String limit = String.valueOf(before - 86400000L);
		// The limit is passed as text, and the column's INTEGER affinity makes SQLite compare it
		// as a number.
		assertEquals(1, resolver.delete(Fish.Fishes.CONTENT_URI, "created < ?", new String[] { limit }));
		cursor = resolver.query(Fish.Fishes.CONTENT_URI, columns, null, null, null);
		assertEquals(1, cursor.getCount());
		cursor.close();
		assertEquals(Fish.Fishes.CONTENT_TYPE, resolver.getType(Fish.Fishes.CONTENT_URI));
	}
}
