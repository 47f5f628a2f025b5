package app.tables;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.db.IKonySQLCursor;
import com.solvavo.api.db.IKonySQLDatabase;
import com.solvavo.api.db.IKonySQLException;
import com.solvavo.api.db.IKonySQLStatement;
import com.solvavo.js.api.JSTable;
import com.solvavo.vm.Function;
import com.solvavo.vm.JSNull;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Queue;

public class KonySqlManager implements Serializable {
	private static String logTag = StringDecoder.decodeString("", '\u0091', 'N', '\u0002');
	public static Hashtable<Double, Session> sessions = new Hashtable<Double, Session>();
	public static String dbDirectory = null;
	public static WorkerThread worker = null;

	private static LinkedHashMap<String, String> columnTypes = null;

	static {
		columnTypes = new LinkedHashMap<String, String>();
		worker = new WorkerThread();
	}

	public static int statementCount = 0;
	public static int queuedCount = 0;

	private String databaseName = null;
	public IKonySQLDatabase database = null;
	public boolean fetchAll = false;
	private String password = null;

	public KonySqlManager(Object[] args) {
		databaseName = (String) args[0];
		if (args.length > 4 && args[4] != LuaNil.nil && args[4] != null) {
			password = args[4].toString();
		}
		createDatabase();
	}

	public static Object[] getResultRow(Object[] args) {
		QueryResult result = (QueryResult) args[1];
		Object pos = args[2];
		return new Object[]{result.getRow(((Double) pos).intValue())};
	}

	public static String getLogTag() {
		return logTag;
	}

	public static IKonySQLDatabase openDatabaseFor(KonySqlManager manager, boolean readWrite) {
		return manager.openDatabase(readWrite);
	}

	private class QueryResult extends JSTable {
		private LuaTable rows = null;

		private QueryResult() {
		}

		public LuaTable getRow(int pos) {
			return (LuaTable) rows.list.elementAt(pos);
		}

		public void setRows(LuaTable rows) {
			this.rows = rows;
		}
	}

	private IKonySQLDatabase openDatabase(boolean readWrite) {
		if(database==null) {
			database = newConnection();
		}
		if(dbDirectory==null) {
			dbDirectory=StoragePaths.getDatabaseDirectory();
		}
		database.openDatabase(dbDirectory+StringDecoder.decodeString("", '\u00de', '$', '\u0001')+databaseName, password, readWrite);	
		return database;
	}

	private void createDatabase() {

		try {
			if(dbDirectory==null){
				dbDirectory=StoragePaths.getDatabaseDirectory();
			}
			database = newConnection();
			database.openOrCreateDatabase(dbDirectory+StringDecoder.decodeChars("", '\u00ea', '\u0004')+databaseName, password);
			database.close();
		} catch (IKonySQLException e) {
			if(e.getMessage().contains(StringDecoder.decodeChars("", '\u00e8', '\u0003'))){
				KonyApplication.getLogger().log(0, logTag,(StringDecoder.decodeChars("", '\u00c2', '\u0002') + e.getMessage()));
			}
			else{
				throw e;
			}
		} catch (Exception e) {
			KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e));
			throw new DatabaseException(e.toString());
		}
	}

	private void cacheColumnTypes(IKonySQLDatabase database, String System) {
		IKonySQLCursor sysC = null;
		// table name taken from the query text
		String SystablName = System.toLowerCase();
		SystablName = (SystablName.substring(
				SystablName.indexOf(StringDecoder.decodeString("", '\u009c', '2', '\u0002'))
				+ StringDecoder.decodeString("", '\u00cd', '(', '\u0001').length()).trim());
		int spaceIndex = SystablName.indexOf(StringDecoder.decodeChars("", '"', '\u0005'));
		if (spaceIndex > 0) {
			SystablName = SystablName.substring(0, spaceIndex).trim();
		}
		columnTypes.clear();
		try {
			sysC = database.rawQuery(StringDecoder.decodeChars("", '\u00f8', '\u0003') + SystablName
					+ StringDecoder.decodeChars("", '\u00c1', '\u0003'), null);
			int nameColIdx = sysC.getColumnIndex(StringDecoder.decodeChars("", ';', '\u0003'));
			int typeColIdx = sysC.getColumnIndex(StringDecoder.decodeChars("", 'Y', '\0'));
			while (sysC.moveToNext()) {
				columnTypes.put(sysC.getString(nameColIdx), mapSqlType(sysC.getString(typeColIdx)));
			}
			sysC.close();
		} catch (Exception e) {
			KonyApplication.getLogger().log(
					0,
					logTag,
					StringDecoder.decodeString("", 'e', '\u0096', '\u0003')
					+ SystablName);
			KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e));
			if (sysC != null)
				sysC.close();
		}
	}

	private IKonySQLDatabase newConnection() {
		IKonySQLDatabase newConn = null;
		if (password != null) {
			try {
				Class<?> dbcls = Class.forName(StringDecoder.decodeChars("", '\u00e2', '\u0005'));
				if (dbcls != null) {
					newConn = (IKonySQLDatabase) dbcls.newInstance();
				} else {
					KonyApplication.getLogger().log(
							0,
							logTag,
							StringDecoder.decodeChars("", '\u00c8', '\u0004'));
				}
			} catch (Exception e) {
				KonyApplication
				.getLogger()
				.log(0, logTag,
						StringDecoder.decodeChars("", '\u008d', '\u0002'));
				KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e));
			}
		}
		if (newConn == null) {
			newConn = new SqliteDatabaseWrapper();
		}
		return newConn;
	}

	private String mapSqlType(String sqlType) {
		String type = sqlType.toUpperCase();
		for (String current : new String[] {
				StringDecoder.decodeString("", '\u00a8', '\u00d5', '\u0003'),
				StringDecoder.decodeString("", '7', 'Y', '\u0001'),
				StringDecoder.decodeChars("", 'Q', '\0'),
				StringDecoder.decodeChars("", ';', '\u0001'),
				StringDecoder.decodeString("", '\u00d0', '\u00ee', '\u0002'),
				StringDecoder.decodeString("", '\u0090', '\b', '\u0003'),
				StringDecoder.decodeString("", '\u001f', '\u00c1', '\u0002'),
				StringDecoder.decodeChars("", '\u00b8', '\u0005'),
				StringDecoder.decodeChars("", '\u0098', '\u0002'),
				StringDecoder.decodeString("", '\u00e4', '\u0010', '\u0002'),
				StringDecoder.decodeString("", '\u0006', '\u00e5', '\u0001') }) {
			if (type.contains(current)) {
				return StringDecoder.decodeString("", '{', '!', '\u0002');
			}
		}

		for (String current : new String[] {
				StringDecoder.decodeString("", '\u001a', '\u00c6', '\0'),
				StringDecoder.decodeChars("", 'X', '\0'),
				StringDecoder.decodeChars("", '\u000f', '\u0004'),
				StringDecoder.decodeString("", '\u008b', 'Q', '\u0002'),
				StringDecoder.decodeChars("", '\u0082', '\u0002'),
				StringDecoder.decodeChars("", '2', '\u0005'),
				StringDecoder.decodeChars("", '\u00f6', '\u0004'),
				StringDecoder.decodeChars("", '\u008b', '\0'),
				StringDecoder.decodeString("", '\u008c', '\u00b5', '\u0001'),
				StringDecoder.decodeChars("", '\u00eb', '\u0004') }) {
			if (type.contains(current)) {
				return StringDecoder.decodeChars("", '\u009b', '\u0004');
			}
		}

		for (String current : new String[] {
				StringDecoder.decodeString("", 'o', '0', '\u0001'),
				StringDecoder.decodeChars("", '`', '\u0002'),
				StringDecoder.decodeString("", '\u00b6', '*', '\u0003'),
				StringDecoder.decodeChars("", '-', '\u0003'),
				StringDecoder.decodeString("", '\u00df', 'i', '\0') }) {
			if (type.contains(current)) {
				return StringDecoder.decodeChars("", 'q', '\u0002');
			}
		}

		return type;
	}

	public class Session implements Serializable {
		private static final byte STATE_CLOSED = 0;
		private static final byte STATE_OPEN = 1;
		public KonySqlManager owner = null;
		public Object successCallback = null;
		public Object errorCallback = null;
		public Object completeCallback = null;
		public boolean autoCommit = false;
		public IKonySQLDatabase connection = null;
		public String lastError = null;
		public Dispatcher executor = null;
		public Hashtable<String, IKonySQLStatement> statementCache = null;
		public Queue<Object[]> pendingStatements = null;
		public byte state = STATE_OPEN;
		public boolean closed = false;

		public Session(KonySqlManager dbcontext, Object callback, Object errorCallback, Object nonquery,
				boolean lockless) {
			this.owner = dbcontext;
			this.successCallback = callback;
			this.errorCallback = errorCallback;
			this.completeCallback = nonquery;
			this.autoCommit = lockless;
			this.statementCache = new Hashtable<String, IKonySQLStatement>();
			this.pendingStatements = new LinkedList<Object[]>();
			this.executor = KonyMain.getCurrentDispatcher();
		}

		public void queueOperation(Object[] tokens) {
			if (this.closed) {
				KonyApplication.getLogger().log(0, logTag,
						StringDecoder.decodeChars("", '\b', '\u0004'));
				throw new DatabaseException(StringDecoder.decodeChars("", '\u0006', '\u0005'));
			}
			if (this.state != STATE_CLOSED) {
				this.pendingStatements.add(tokens);
			}
		}

		public KonySqlManager.QueryResult runStatement(Object[] tokens) {
			if (this.closed) {
				KonyApplication.getLogger().log(0, logTag,
						StringDecoder.decodeChars("", '\b', '\u0003'));
				throw new DatabaseException(StringDecoder.decodeString("", '(', '\u00de', '\u0001'));
			}
			if (this.state != STATE_CLOSED) {
				String sql = null;
				IKonySQLStatement stmt = null;
				try {
					sql = tokens[1].toString();
					stmt = statementCache.get(sql);
					if (stmt == null) {
						stmt = connection.compileStatement(sql);
						statementCache.put(sql, stmt);
					}
					KonyApplication.getLogger().log(0, logTag,
							(StringDecoder.decodeChars("", 'K', '\u0002') + sql));
					statementCount++;
					if (statementCount % 1000 == 0) {
						KonyMain.getCurrentEngine().dispatchEvent(executor);
						statementCount = 0;
					}
					QueryResult queryResult = owner.execute(connection, tokens, (IKonySQLStatement) stmt);
					if(isFetchAll())
						return queryResult;
					if (tokens.length > 3 && tokens[3] != null && tokens[3] != LuaNil.nil) {
						try {
							invokeFunction((Function) tokens[3], new Object[]{new Double(hashCode()), queryResult});
						} catch (Exception e) {
							KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e));
						}
					}
					return null;
				} catch (IllegalStateException  ise) {
					if (this.isFetchAll()) {
						if (tokens.length > 3 && tokens[3] != null && tokens[3] != LuaNil.nil) {
							if (!invokeErrorHandler((Function) tokens[3], 
									StringDecoder.decodeString("", 'l', 't', '\u0001'), ise.getMessage())) {
								this.state = STATE_OPEN;
								return null;
							}
							this.state = STATE_CLOSED;
						} else {
							this.state = STATE_CLOSED;
						}
						return null;
					} else if (!(tokens.length > 4) || tokens[4] == null || tokens[4] == LuaNil.nil
							|| invokeErrorHandler((Function) tokens[4], 
									StringDecoder.decodeChars("", '\u00bb', '\u0005'), ise.getMessage())) {
						this.state = STATE_CLOSED;
					} else {
						this.state = STATE_OPEN;
					}
					if (this.state != STATE_CLOSED) {
						return null;
					}
				}
				catch (IKonySQLException e) {
					if (this.isFetchAll()) {						
						if (tokens.length > 3 && tokens[3] != null && tokens[3] != LuaNil.nil) {
							if (!invokeErrorHandler((Function) tokens[3], 
										StringDecoder.decodeChars("", '\u001f', '\u0002'), e.getMessage())) {
								this.state = STATE_OPEN;
								return null;
							}
							this.state = STATE_CLOSED;
						} else {
							this.state = STATE_CLOSED;
						}
						return null;
					} else if (! (tokens.length > 4) || tokens[4] == null || tokens[4] == LuaNil.nil
							|| invokeErrorHandler((Function) tokens[4], 
									StringDecoder.decodeString("", '*', '\u00cc', '\0'), e.getMessage())) {
						this.state = STATE_CLOSED;
					} else {
						this.state = STATE_OPEN;
					}
					if (this.state != STATE_CLOSED) {
						return null;
					}
				}
				// the failed transaction drops its remaining statements
				this.pendingStatements.clear();
				this.pendingStatements = null;
			}
			return null;
		}

		private boolean invokeErrorHandler(Function errorHandler, String code, String errMsg) {
			if (errorHandler != null) {
				LuaTable error = new LuaTable();
				error.setTable(StringDecoder.decodeChars("", '\u00e0', '\0'), code);
				error.setTable(StringDecoder.decodeChars("", '\u00c1', '\u0003'),
						(this.lastError = errMsg));
				Object[] retVal;
				try {
					retVal = invokeFunction(errorHandler, new Object[] {new Double(this.hashCode()), error});
					if (retVal != null && retVal.length > 0) {
						boolean invokeCompleteHandler = (Boolean) retVal[0];
						return invokeCompleteHandler;
					}
				} catch (Exception e) {
					KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e));
				}
			}
			return false;
		}
		
		
		public Object[] invokeFunction(final Function callbackFunc, final Object[] params) throws Exception {
		    
		    if (!this.isFetchAll()) {
		        final Object[][] action = new Object[1][];
		        final Exception[] exc = new Exception[] { null };
		        ThreadTask runnable = new ThreadTask(new Runnable() {
		            @Override
		            public void run() {
		                try {
		                    action[0] = callbackFunc.execute(params);
		                } catch (Exception e) {
		                    KonyApplication.getLogger().log(2, KonySqlManager.getLogTag(), Log.getStackTraceString(e));
		                    exc[0] = e;
		                }
		            }
		        });
		        
		        executor.submit(runnable);
		        runnable.start();
		        if (exc[0] != null) {
		            throw exc[0];
		        }
		        return action[0];
		    } else {
		        return callbackFunc.execute(params);
		    }
		    }
		

		public boolean isFetchAll() {
			return owner.fetchAll;
		}

		public void executeTransaction() {
			// set once the complete or error handler itself is invoked
			boolean inHandler = false;
			try {
				this.connection = openDatabaseFor(owner, this.autoCommit);
				if (!this.autoCommit) {
					this.connection.beginTransaction();
				}

				invokeFunction((Function) this.successCallback, new Object[]{ new Double(hashCode())});
				// Pending queries
				while ((this.pendingStatements != null) && (!this.pendingStatements.isEmpty())) {
					this.runStatement(this.pendingStatements.remove());
				}
				this.statementCache = null;
				this.closed = true;
				KonyApplication.getLogger().log(0, logTag,
						StringDecoder.decodeString("", '\u0089', '\u00c9', '\u0002'));

				// ----------------------
				// Transactions or error
				// ----------------------

				if (this.state != STATE_CLOSED) {
					if (!this.autoCommit) {
						this.connection.setTransactionSuccessful();
					}
					final Object handler = this.completeCallback;
					if (handler != null) {
						inHandler = true;
						invokeFunction((Function) handler, null);
					}
				} else {
					final Object handler = this.errorCallback;
					if (handler != null) {
						inHandler = true;
						LuaTable error = new LuaTable();
						error.setTable(StringDecoder.decodeChars("", '\u00fa', '\u0002'),
								StringDecoder.decodeChars("", '\u00c8', '\u0001'));
						error.setTable(StringDecoder.decodeChars("", '+', '\u0002'), lastError);
						invokeFunction((Function) handler, new Object[]{new Double(hashCode()), error});
					}
				}

			} catch (Exception e) {
				KonyApplication.getLogger().log(0, logTag,
						StringDecoder.decodeChars("", '\u008c', '\u0002') + e.getMessage());
				KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e));
				if (!inHandler && this.errorCallback != null) {
					this.closed = true;
					LuaTable error = new LuaTable();
					error.setTable(StringDecoder.decodeString("", '\u00ee', '5', '\0'),
							StringDecoder.decodeChars("", 'Q', '\u0004'));
					error.setTable(StringDecoder.decodeString("", '\u00a6', '\u00aa', '\u0001'),
							e.getMessage());
					try {
						invokeFunction((Function) errorCallback, new Object[]{new Double(this.hashCode()), error});
					} catch (Exception e1) {
						KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e1));
						KonyApplication.getLogger().log(0, logTag,
								StringDecoder.decodeString("", '\u009a', 'g', '\u0002') + e1.getMessage());


						if (e1 instanceof com.solvavo.vm.LuaError) {
							throw (LuaError) e1;
						} else {
							throw new LuaError(StringDecoder.decodeChars("", '\u00d6', '\u0004') + e1.getMessage(),12004);
						}
					}
				} else if (this.closed) {
					if (e instanceof LuaError) {
						throw (LuaError)e;
					} else throw new LuaError(StringDecoder.decodeChars("", 'F', '\u0004')
							+ e.getMessage(),12004);
				}
			}
			finally{
				try {
					if (!this.autoCommit) {
						try
						{
							this.connection.endTransaction();
						}
						catch(Exception ex)
						{
							KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(ex));
						}
					}
					this.connection.close();
				} catch (Exception e) {
					KonyApplication.getLogger().log(2, logTag, Log.getStackTraceString(e));
				}
				this.connection = null;
				sessions.remove(new Double(this.hashCode()));
			}
		}
	}

	private static class WorkerThread extends Thread {
		
		private static Queue<Session> pending = null;
		// set, under the sessions lock, once the queue is found empty and the thread is ending
		private boolean exiting = false;
		
		private WorkerThread() {
		}

		public synchronized void enqueue(Session session) {
			++queuedCount;
			if(queuedCount%10==0){
				KonyMain.getCurrentEngine().removeEvent(session.executor);
				System.gc();
				queuedCount=0;
			}
			pending.add(session);
		}

		public Session dequeue() {
			Session retVal = null;
			// under the lock enqueueSession holds, so no session is queued to a worker that is ending
			synchronized (sessions) {
				try {
					retVal = pending.remove();
				} catch (NoSuchElementException e) {
					retVal = null;
					exiting = true;
				}
			}
			return retVal;
		}

		static {
			pending = new LinkedList<Session>();

		}

		@Override
		public void run() {
			final Session[] current = new Session[] { dequeue() };
			while (current[0] != null) {
				if (current[0].isFetchAll()) {
					class WrapperRunnable implements Runnable{
						@Override
						public void run(){				
							((Session)current[0]).executeTransaction();
						}
					}
					
					final Runnable r = new WrapperRunnable();
					ThreadTask task = new ThreadTask(r);
					((Session)current[0]).executor.submit(task);
					task.start();
				} else {
					((Session)current[0]).executeTransaction();
				}
				synchronized (sessions) {
					current[0] = this.dequeue();
				}
			}
		}
	}

	public QueryResult execute(IKonySQLDatabase connection,Object[] tokens ,IKonySQLStatement stmt) {
		KonyApplication.getLogger().log(0, logTag,
				StringDecoder.decodeString("", '\u00f5', '\u00fa', '\u0003') + tokens[1].toString());
		String sql = ((String) tokens[1]).toLowerCase();
		QueryResult result = null;
		Object[] rawParams = null;
		if ( tokens.length > 2 && tokens[2] != null && tokens[2] != LuaNil.nil) {
			LuaTable paramTable = (LuaTable) tokens[2];
			int tableLength = paramTable.list.size();
			rawParams = new Object[tableLength];
			for (int i = 0; i < tableLength; ++i) {
				Object value = null;
				value = paramTable.list.elementAt(i);
				if (value == LuaNil.nil) {
					value = null;
				}
				rawParams[i] = value;
			}

			KonyApplication.getLogger().log(0, logTag,
					(StringDecoder.decodeChars("", '\u008a', '\u0004') + (LuaTable) tokens[2]));
		} else {
			KonyApplication.getLogger().log(0, logTag,
					StringDecoder.decodeChars("", '\u0095', '\0'));
			rawParams = null;
		}
		LuaTable metaInfo = new LuaTable();
		metaInfo.setTable(StringDecoder.decodeString("", '\u00fa', '\u00b3', '\u0002'), new Double(0));
		result = new QueryResult();
		result.setTable(StringDecoder.decodeChars("", 'h', '\u0004'),LuaNil.nil);
		result.setTable(StringDecoder.decodeString("", ';', 'Q', '\u0001'), new Double(0));
		result.setTable(StringDecoder.decodeChars("", 'C', '\u0004'), metaInfo);
		if (sql.startsWith(StringDecoder.decodeChars("", '*', '\u0001'))) {
			if (rawParams != null) {
				for (int i = 0, len = rawParams.length; i < len; ++i) {
					stmt.bindObjectToProgram(i + 1, rawParams[i]);
				}
			}

			long lastId = stmt.executeInsert();
			result.setTable(StringDecoder.decodeChars("", '\u00cb', '\u0002'), new Double(lastId));
			result.setTable(StringDecoder.decodeString("", '!', ';', '\u0002'), new Double(1));
		} else if (sql.startsWith(StringDecoder.decodeChars("", '\u00d8', '\u0004'))) {
			String[] dataToReturn = null;
			if (rawParams != null) {
				dataToReturn = new String[rawParams.length];
				for (int i = 0; i < rawParams.length; i++) {
					dataToReturn[i] = rawParams[i].toString();
				}
			}
			IKonySQLCursor rs = connection.rawQuery((String) tokens[1], dataToReturn);
			if((tokens.length > 3 && tokens[3] != LuaNil.nil) || this.fetchAll){
				metaInfo.setTable(StringDecoder.decodeChars("", '\u008f', '\u0005'), new Double(rs.getCount()));
				result.setTable(StringDecoder.decodeChars("", '\u00c7', '\u0005'), metaInfo);
				LuaTable resultArr = new LuaTable();
				Boolean typeCache = false;
				if (rs.moveToFirst()) {
					int rowCount = rs.getColumnCount();
					if (!rs.isInstanceOfAbstractWindowedCursor()) {
						cacheColumnTypes(connection, (String) tokens[1]);
						typeCache = true;
					}
					do {
						LuaTable row = new LuaTable();
						for (int i = 0; i < rowCount; ++i) {
							
							try{
								if (typeCache) {
									String col_type = columnTypes.get(rs.getColumnName(i));
									if (col_type.equalsIgnoreCase(StringDecoder.decodeString("", 'g', '\u00e7', '\u0002'))) {
										row.setTable(rs.getColumnName(i), rs.getString(i));
									}
									else if (col_type.equalsIgnoreCase(StringDecoder.decodeString("", '\r', '\u00dc', '\u0001'))
											|| col_type.equalsIgnoreCase(StringDecoder.decodeChars("", '>', '\u0004'))) {
										Double number = Double.parseDouble((String)rs.getString(i));
										row.setTable(rs.getColumnName(i), number);
									} else if (col_type.equalsIgnoreCase(StringDecoder.decodeChars("", '\u009a', '\0')))
									{
										row.setTable(rs.getColumnName(i), rs.getBlob(i));
									} else if (col_type.equalsIgnoreCase(StringDecoder.decodeString("", 'R', '\\', '\u0003')))
									{
										row.setTable(rs.getColumnName(i), JSNull.jsNull);
									}
									else
									{
										row.setTable(rs.getColumnName(i), rs.getString(i));
									}
								} else {
									if (rs.isLong(i)) {
										row.setTable(rs.getColumnName(i), rs.getLong(i));
									} else if (rs.isFloat(i)) {
										row.setTable(rs.getColumnName(i), rs.getFloat(i));
									} else if (rs.isBlob(i)) {
										row.setTable(rs.getColumnName(i), rs.getBlob(i));
									} else if (rs.isNull(i)) {
										row.setTable(rs.getColumnName(i), JSNull.jsNull);
									} else {
										row.setTable(rs.getColumnName(i), rs.getString(i));
									}
								}
								
								
							}
							catch(Exception e)
							{
								row.setTable(rs.getColumnName(i), rs.getString(i));
							}
							
						}
						resultArr.add(row);
					} while (rs.moveToNext());
				}
				result.setRows(resultArr);
			}
			rs.close();

		}  else if (sql.startsWith(StringDecoder.decodeChars("", '\u00ff', '\0'))||sql.startsWith(StringDecoder.decodeChars("", 'R', '\0'))) {
			try {
				int numAffectedRows = stmt.executeUpdateDelete(connection, (String) tokens[1], rawParams);
				result.setTable(StringDecoder.decodeString("", '\u0098', '\u00de', '\0'), (double) numAffectedRows);
				KonyApplication.getLogger().log(0, logTag,
					StringDecoder.decodeString("", '\u00c6', '\u001c', '\u0001') + KonyMain.sdkVersion + StringDecoder.decodeString("", '\u009b', '\u00af', '\u0002')
							+ numAffectedRows);
			} catch (Exception e) {
				KonyApplication.getLogger().log(0, logTag,
					StringDecoder.decodeChars("", '\u0094', '\u0001') + KonyMain.sdkVersion + StringDecoder.decodeString("", '\u00f3', '\u0082', '\0'));		  					
				KonyApplication.getLogger().log(2, logTag,Log.getStackTraceString(e));
				throw e;
			}

		} else {
			if (rawParams != null) {
				connection.execSQL((String) tokens[1], rawParams);
			} else {
				connection.execSQL((String) tokens[1]);
			}
			if(KonyMain.sdkVersion<11){
				int numAffectedRows = connection.getLastChangeCount();
				result.setTable(StringDecoder.decodeChars("", '\u0012', '\u0001'), (double) numAffectedRows);
			}
		}
		return result;
	}
	
	public void onCleanup(Object[] tokens){}
	
	
	public void enqueueSession(Object[] tokens,boolean fetchAll) {	
		
		Object callback = (tokens.length>2 && tokens[2]!= LuaNil.nil && tokens[2]!= null)?tokens[2]:null;
		Object errorCallback = (tokens.length>3 && tokens[3]!= LuaNil.nil && tokens[3]!= null)?tokens[3]:null;
		Session session = new Session(this, tokens[1], callback, errorCallback, fetchAll);
		sessions.put((double) session.hashCode(), session);
		
		synchronized (sessions) {
			if (!worker.isAlive() || worker.exiting) {
				worker = new WorkerThread();
				worker.enqueue(session);
				worker.start();
			} else {
				worker.enqueue(session);
			}
		}
	}

	public Object getDbVersion(Object dbPath){
		String path = (String) dbPath;
		if (path.endsWith(StringDecoder.decodeString("", '\u00c2', '\u001b', '\u0002'))) {
			return ""+ database.getVersion();
		} else{
			return null;
		}
	}

	@Override
	public void finalize() throws Throwable{
		if(database!=null){
			database.close();
			database = null;
		}
	}
}
