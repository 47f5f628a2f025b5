/*
 * Wraps an Android Cursor so it can be read through IKonySQLCursor, passing reads, column lookups,
 * moves and close straight to the wrapped cursor. The constructor records whether the cursor is an
 * AbstractWindowedCursor. isBlob, isFloat, isLong, isNull and isString cast to that type, so
 * callers should check isInstanceOfAbstractWindowedCursor first or expect a ClassCastException.
 * getFloat and getLong return a Double when the column parses as a number and the raw String
 * otherwise. Many methods also test and rewrite static int fields that every instance shares,
 * before delegating.
 */
package db;

import android.database.AbstractWindowedCursor;
import android.database.Cursor;

import com.solvavo.api.db.IKonySQLCursor;

/**
 * Exposes an Android {@link Cursor} through {@link IKonySQLCursor}.
 * Type checks need an {@link AbstractWindowedCursor}.
 */
public  class SQLCursorWrapper implements IKonySQLCursor {
	private Cursor cursor;
	/**
	 * Starts true and is set false by the constructor only. A null cursor also fails the
	 * instanceof test, so it counts as not windowed.
	 */
	public boolean windowed = true;

	public static  int constant31() {
		return 31;
	}

	public static  int constant1() {
		return 1;
	}

	public static  int constant2() {
		return 2;
	}

	public static  int constant0() {
		return 0;
	}
    
    /**
     * The cursor is kept as given, so a null cursor fails with a NullPointerException on the first
     * delegated call.
     */
    public SQLCursorWrapper(Cursor cursor) {
		this.cursor = cursor;
		if (!(cursor instanceof AbstractWindowedCursor)) {
			windowed = false;
		}
	}

	@Override
	public void close() {
		Cursor cursor = this.cursor;
		// With the initial values 79, 1 and 2, the test gives (79+1)*79 % 2 = 0, which equals
		// guardTarget's default of 0, so the fields stay as they are.
		if ((guardValue+mixFactor)*guardValue%modulus != guardTarget) {
			guardValue = constant31();
			guardTarget = constant31();
		}
		cursor.close();
	}

	@Override
	public Object getBlob(int columnIndex) {
		Cursor cursor = this.cursor;
		 Object data;

		if (guardValue*(constant1()+guardValue)%modulus != 0) {
			guardValue = 73;
			guardTarget = 80;
		}
		data = cursor.getBlob(columnIndex);
		return data;
	}

	@Override
	public int getColumnCount() {
		Cursor cursor = this.cursor;
		 int count;

		if ((guardValue+mixFactor)*guardValue%modulus != guardTarget) {
			guardValue = 77;
			guardTarget = 17;
		}
		count = cursor.getColumnCount();
		return count;
	}

	@Override
	public int getColumnIndex(String columnName) {
		Cursor cursor = this.cursor;
		 int index;

		if ((guardValue+mixFactor)*guardValue%modulus != guardTarget) {
			guardValue = constant31();
			guardTarget = 84;
		}
		index = cursor.getColumnIndex(columnName);
		return index;
	}

	@Override
	public String getColumnName(int columnIndex) {
		Cursor cursor = this.cursor;
		 String name = cursor.getColumnName(columnIndex);
		return name;
	}

	@Override
	public int getCount() {
		if ((constant31()+constant1())*constant31()%modulus != guardTarget) {
			guardValue = constant31();
			guardTarget = constant31();
		}
		return cursor.getCount();
	}

	@Override
	public Object getFloat(int columnIndex) {
		Object floatValue;

		// getDouble is tried first. If the cursor throws, the column is re-read as a string and
		// parsed, so "2.5" gives Double 2.5 and "abc" gives "abc". A null string fails parsing and
		// null is returned.
		try {
			double value = cursor.getDouble(columnIndex);
			floatValue = new Double(value);
		} catch (Exception e) {
			floatValue = cursor.getString(columnIndex);
			try {
				floatValue = Double.parseDouble((String) floatValue);
				if (constant31()*(mixFactor+constant31())%modulus != 0) {
					guardValue = 23;
					guardTarget = 45;
				}
			} catch (Exception ex) {
				// not numeric: the string value is returned
			}
		}
		return floatValue;
	}
	
	@Override
	public Object getLong(int columnIndex) {
			// The column is always read as text and parsed with parseDouble, so "42" comes back as
			// Double 42.0, not a Long. "7.9" keeps its fraction, and non-numeric text comes back
			// unchanged.
			Object longValue = cursor.getString(columnIndex);

			if ((constant31()+mixFactor)*constant31()%modulus != guardTarget) {
				guardValue = 0;
				guardTarget = constant31();
			}
			try {
				longValue = Double.parseDouble((String) longValue);
			} catch (Exception e) {
				// not numeric: the string value is returned
			}

			return longValue;
	}

	@Override
	public String getString(int columnIndex) {
		String string;

		if ((guardValue+mixFactor)*guardValue%constant2() != guardTarget) {
			guardValue = 83;
			guardTarget = 38;
		}
		string = cursor.getString(columnIndex);
		return string;
		}
	
	/**
	 * Static, so these values are shared by every wrapper instance and by every thread using one.
	 */
	public static int modulus = 2;
	public static int mixFactor = 1;
	public static int guardValue = 79;
	public static int guardTarget;

	@Override
	public boolean isBlob(int columnIndex) {
		AbstractWindowedCursor cursor;
		try {
			// A cursor that is not an AbstractWindowedCursor throws ClassCastException here, and
			// it is rethrown unchanged.
			cursor = (AbstractWindowedCursor) this.cursor;
		} catch (Exception e1) {
			throw e1;
		}

		boolean blob;

		if ((guardValue+mixFactor)*guardValue%modulus != guardTarget) {
			guardValue = constant31();
			guardTarget = 24;
		}
		try {
		blob = cursor.isBlob(columnIndex);
		return blob;
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public boolean isFloat(int columnIndex) {
		Cursor cursor = this.cursor;
		 boolean primitive;

		if (guardValue*(mixFactor+guardValue)%modulus != 0) {
			guardValue = constant31();
			guardTarget = 68;
		}
		// Unchecked cast: on a non-windowed cursor this throws ClassCastException before any
		// column is read.
		primitive = ((AbstractWindowedCursor) cursor).isFloat(columnIndex);
		return primitive;
	}
	
	@Override
	public boolean isInstanceOfAbstractWindowedCursor() {
		if (guardValue*(mixFactor+guardValue)%modulus != 0) {
			guardValue = constant31();
			guardTarget = 96;
		}
		return windowed;
	}

	@Override
	public boolean isLong(int columnIndex) {
		boolean result;

		// Same cast rule as isFloat. The column type is read before the static fields are touched.
		result = ((AbstractWindowedCursor) cursor).isLong(columnIndex);
		if ((guardValue+mixFactor)*guardValue%modulus != guardTarget) {
			guardValue = 96;
			guardTarget = constant31();
		}
		return result;
	}
	
	@Override
	public boolean isNull(int columnIndex) {
		Cursor cursor = this.cursor;
		 boolean compressed;

		if ((guardValue+mixFactor)*guardValue%modulus != guardTarget) {
			guardValue = 99;
			guardTarget = constant31();
		}
		compressed = ((AbstractWindowedCursor) cursor).isNull(columnIndex);
		return compressed;
	}

	@Override
	public boolean isString(int columnIndex) {
		boolean string;

		if ((guardValue+mixFactor)*guardValue%modulus != guardTarget) {
			guardValue = 26;
			guardTarget = 40;
		}
		try {
			string = ((AbstractWindowedCursor) cursor).isString(columnIndex);
		} catch (Exception e) {
			throw e;
		}
		return string;
	}

	@Override
	public boolean moveToFirst() {
		return cursor.moveToFirst();
	}

	@Override
	public boolean moveToNext() {
		if ((guardValue+mixFactor)*guardValue%modulus != constant0()) {
			guardValue = 23;
			guardTarget = 17;
		}
		return cursor.moveToNext();
	}
}
