/*
 * Stand-in for the Titanium SDK (not the real SDK): Titanium.Database on Android's SQLite. execute
 * binds the ? values and gives a result set for a SELECT.
 */
package ti.modules.titanium.database;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.appcelerator.titanium.TiProxy;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.ScriptRuntime;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseModule extends TiModule {
	public DatabaseModule(TiContext tiContext) {
		super(tiContext, "Database");
		method("open", (scope, a) -> {
			SQLiteDatabase db = tiContext.getTiApp().openOrCreateDatabase(str(a, 0), Context.MODE_PRIVATE, null);
			TiProxy proxy = new TiProxy().init(scope, null);
			proxy.method("execute", (s, b) -> {
				String sql = str(b, 0);
				String[] values = values(b);
				if (!sql.trim().toUpperCase().startsWith("SELECT")) {
					db.execSQL(sql, values);
					return null;
				}
				return resultSet(db.rawQuery(sql, values)).init(s, null);
			});
			proxy.method("close", (s, b) -> {
				db.close();
				return null;
			});
			// The database has no lastInsertRowId or rowsAffected, which Titanium's DB object
			// gives after execute.
			return proxy;
		});
	}

	/** The values after the SQL, given one by one or as one array. */
	private static String[] values(Object[] args) {
		List<Object> in = new ArrayList<>();
		for (int i = 1; i < args.length; i++) {
			if (args[i] instanceof NativeArray) {
				in.addAll((NativeArray) args[i]);
			} else {
				in.add(args[i]);
			}
		}
		String[] out = new String[in.size()];
		for (int i = 0; i < out.length; i++) {
			out[i] = ScriptRuntime.toString(in.get(i));
		}
		return out;
	}

	private static TiProxy resultSet(Cursor cursor) {
		cursor.moveToFirst();
		TiProxy rows = new TiProxy();
		rows.method("isValidRow", (s, b) -> cursor.getCount() > 0 && !cursor.isAfterLast());
		rows.method("next", (s, b) -> cursor.moveToNext());
		rows.method("fieldByName", (s, b) -> cursor.getString(cursor.getColumnIndexOrThrow(str(b, 0))));
		// There is no field(index), fieldCount or rowCount, which Titanium's ResultSet also has.
		rows.method("getRowCount", (s, b) -> cursor.getCount());
		rows.method("close", (s, b) -> {
			cursor.close();
			return null;
		});
		return rows;
	}
}
