package com.cynora.thinkchatsdk.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat SDK's SQLite database, one per app process. All tables live here; every row carries
 * the login uid it was written under.
 */
public class TCDBHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "thinkchat.db";
	/**
	 * Raising this runs onUpgrade, which drops every table with all cached rows of every login.
	 */
	public static final int DB_VERSION = 1;

	/**
	 * Both fields are read and written only inside the synchronized getInstance.
	 */
	private static TCDBHelper mInstance = null;
	private static Context mAppContext = null;

	private TCDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * The helper of the application the context belongs to. An app has one application object per
	 * process; a new one (as a test host creates for each test) gets its own helper.
	 */
	public static synchronized TCDBHelper getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		// Compared by identity: a different application object gets a new helper, and the earlier
		// helper is not reused.
		if (mInstance == null || mAppContext != appContext) {
			mInstance = new TCDBHelper(appContext);
			mAppContext = appContext;
		}
		return mInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TCMessageTable.getCreateTableSQLString());
		db.execSQL(TCSessionTable.getCreateTableSQLString());
		db.execSQL(TCNotifyTable.getCreateTableSQLString());
		db.execSQL(TCNotifyUserTable.getCreateTableSQLString());
		db.execSQL(TCNotifyRoomTable.getCreateTableSQLString());
		db.execSQL(TCGroupTable.getCreateTableSQLString());
		db.execSQL(TCGroupSimpleTable.getCreateTableSQLString());
		db.execSQL(TCUserSimpleTable.getCreateTableSQLString());
	}

	/**
	 * The tables only cache what the server and the XMPP stream deliver, so an upgrade drops and
	 * recreates them.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(TCMessageTable.getDeleteTableSQLString());
		db.execSQL(TCSessionTable.getDeleteTableSQLString());
		db.execSQL(TCNotifyTable.getDeleteTableSQLString());
		db.execSQL(TCNotifyUserTable.getDeleteTableSQLString());
		db.execSQL(TCNotifyRoomTable.getDeleteTableSQLString());
		db.execSQL(TCGroupTable.getDeleteTableSQLString());
		db.execSQL(TCGroupSimpleTable.getDeleteTableSQLString());
		db.execSQL(TCUserSimpleTable.getDeleteTableSQLString());
		// Recreates the tables just dropped, so an upgrade leaves the same empty schema as a fresh
		// install.
		onCreate(db);
	}
}
