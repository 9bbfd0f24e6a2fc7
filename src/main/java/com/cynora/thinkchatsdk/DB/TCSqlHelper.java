package com.cynora.thinkchatsdk.DB;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the table SQL the table classes cache: CREATE TABLE from a column-to-type map plus a
 * primary key clause such as "primary key(uid)", and DROP TABLE.
 */
public class TCSqlHelper {

	/**
	 * Column order follows HashMap iteration, not insertion order. The primary key is appended as
	 * given, so pass a whole clause: {"uid":"text"} with "primary key(uid)" gives "CREATE TABLE IF
	 * NOT EXISTS t (uid text, primary key(uid))".
	 */
	public static String formCreateTableSqlString(String tableName,
			HashMap<String, String> columnNameAndType, String primaryKey) {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
		boolean first = true;
		for (Map.Entry<String, String> column : columnNameAndType.entrySet()) {
			if (!first) {
				sql.append(", ");
			}
			sql.append(column.getKey()).append(' ').append(column.getValue());
			first = false;
		}
		if (primaryKey != null && primaryKey.length() > 0) {
			sql.append(", ").append(primaryKey);
		}
		sql.append(")");
		return sql.toString();
	}

	public static String formDeleteTableSqlString(String tableName) {
		return "DROP TABLE IF EXISTS " + tableName;
	}
}
