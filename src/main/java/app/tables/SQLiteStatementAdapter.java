/*
 * Wraps an SQLiteStatement in the IKonySQLStatement interface and turns SQLException into
 * DatabaseException. Inserts run directly on the wrapped statement. Update and delete calls take
 * one of two paths. Before Honeycomb, they run the raw SQL on the given database and return its
 * last change count. Otherwise, they bind the arguments into the wrapped statement and execute it.
 */
package app.tables;

import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;

import com.solvavo.android.KonyMain;
import com.solvavo.api.db.IKonySQLDatabase;
import com.solvavo.api.db.IKonySQLStatement;

public class SQLiteStatementAdapter implements IKonySQLStatement
{
    public SQLiteStatement statement = null;
    
    public SQLiteStatementAdapter(SQLiteStatement statement)
    {
        this.statement = statement;
    }
    
    public void bindObjectToProgram(int index, Object value)
    {
    	DatabaseUtils.bindObjectToProgram(this.statement, index, value);
    }

	public long executeInsert()
	{
		try
		{
			return this.statement.executeInsert();
		}
		catch (SQLException e)
		{
			throw new DatabaseException(e);
		}
	}
	
	public int executeUpdateDelete(IKonySQLDatabase db,String sql,Object[] bindArgs)
	{
		try
		{
			// Older platforms: run the SQL on the database and read its change count.
			if (KonyMain.sdkVersion < Build.VERSION_CODES.HONEYCOMB)
			{
				if (bindArgs == null)
				{
					db.execSQL(sql);
				}
				else
				{
					db.execSQL(sql,bindArgs);
				}
				return db.getLastChangeCount();
			}
			
			if (bindArgs != null)
			{
				for (int i = 0, bindArgsSize = bindArgs.length; i < bindArgsSize; i++)
				{
					Object arg = bindArgs[i];
					// Bind positions are 1-based, so bindArgs[0] binds to ?1 and bindArgs[i] binds
					// to index i+1.
					this.bindObjectToProgram(i+1,arg);
				}
			}
			
			return statement.executeUpdateDelete();
		}
		catch (SQLException e)
		{
			throw new DatabaseException(e);
		}
	}
}
