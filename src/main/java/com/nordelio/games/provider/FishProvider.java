/*
 * Exposes one SQLite table through the content provider interface. The helper creates the table,
 * and the URI matcher tells the table URI from row URIs. query, insert and delete accept only the
 * table URI and notify the content resolver of changes, so observing cursors can refresh. getType
 * answers for both URI forms, while update always throws.
 */
package com.nordelio.games.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The caught fish that live in the pond, at Fish.AUTHORITY: table fishes (_id, type, count,
 * created). A row put in without created is stamped with the current time.
 */
public class FishProvider extends ContentProvider {
	private static final String DATABASE_NAME = "fishes.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE = "fishes";
	/**
	 * These are the codes URI_MATCHER returns: FISHES for the table URI and FISH_ID for a row URI
	 * ending in a numeric id.
	 */
	private static final int FISHES = 1;
	private static final int FISH_ID = 2;
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		URI_MATCHER.addURI(Fish.AUTHORITY, "fishes", FISHES);
		// '#' matches one numeric path segment, so fishes/12 gives FISH_ID, while fishes/abc gives
		// NO_MATCH.
		URI_MATCHER.addURI(Fish.AUTHORITY, "fishes/#", FISH_ID);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context pContext) {
			super(pContext, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase pDb) {
			pDb.execSQL("CREATE TABLE " + TABLE + " (" + Fish.Fishes._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ Fish.Fishes.TYPE + " INTEGER, " + Fish.Fishes.COUNT + " INTEGER, " + Fish.Fishes.CREATEDDATE
					+ " INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase pDb, int pOldVersion, int pNewVersion) {
			// Any version change drops every stored fish and starts again with an empty table.
			pDb.execSQL("DROP TABLE IF EXISTS " + TABLE);
			onCreate(pDb);
		}
	}

	private DatabaseHelper mHelper;

	@Override
	public boolean onCreate() {
		// This only builds the helper. The database file is opened, and the table created, on the
		// first getReadableDatabase or getWritableDatabase call.
		mHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public String getType(Uri pUri) {
		switch (URI_MATCHER.match(pUri)) {
		case FISHES:
			return Fish.Fishes.CONTENT_TYPE;
		case FISH_ID:
			return Fish.Fishes.CONTENT_ITME_TYPE;
		default:
			throw new IllegalArgumentException("Unknown URI " + pUri);
		}
	}

	@Override
	public Cursor query(Uri pUri, String[] pProjection, String pSelection, String[] pSelectionArgs, String pSortOrder) {
		checkTable(pUri);
		// TextUtils.isEmpty treats null and "" alike, so either one takes DEFAULT_SORT_ORDER.
		Cursor cursor = mHelper.getReadableDatabase().query(TABLE, pProjection, pSelection, pSelectionArgs, null, null,
				TextUtils.isEmpty(pSortOrder) ? Fish.Fishes.DEFAULT_SORT_ORDER : pSortOrder);
		// Ties the cursor to the URI that was queried. A notifyChange on that URI or on one below
		// it, such as the row URI that insert sends, reaches the cursor's observers.
		cursor.setNotificationUri(getContext().getContentResolver(), pUri);
		return cursor;
	}

	@Override
	public Uri insert(Uri pUri, ContentValues pValues) {
		checkTable(pUri);
		// Works on a copy, so the stamp added below never shows up in the caller's values.
		ContentValues values = pValues != null ? new ContentValues(pValues) : new ContentValues();
		if (!values.containsKey(Fish.Fishes.CREATEDDATE)) {
			values.put(Fish.Fishes.CREATEDDATE, System.currentTimeMillis());
		}
		long id = mHelper.getWritableDatabase().insert(TABLE, null, values);
		// The result is the table URI with the new row id appended, for example .../fishes/4 for
		// id 4.
		Uri row = ContentUris.withAppendedId(Fish.Fishes.CONTENT_URI, id);
		getContext().getContentResolver().notifyChange(row, null);
		return row;
	}

	@Override
	public int delete(Uri pUri, String pSelection, String[] pSelectionArgs) {
		checkTable(pUri);
		int count = mHelper.getWritableDatabase().delete(TABLE, pSelection, pSelectionArgs);
		getContext().getContentResolver().notifyChange(pUri, null);
		return count;
	}

	/** The pond only adds and removes rows. */
	@Override
	public int update(Uri pUri, ContentValues pValues, String pSelection, String[] pSelectionArgs) {
		throw new UnsupportedOperationException("fishes are not updated: " + pUri);
	}

	/** Reading, adding and removing work on the table URI. */
	private static void checkTable(Uri pUri) {
		if (URI_MATCHER.match(pUri) != FISHES) {
			throw new IllegalArgumentException("Unknown URI " + pUri);
		}
	}
}
