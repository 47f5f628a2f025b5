package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class DebugClient {
	
/* Members */
	private static DebugClient instance = null;
	
	private Socket socket = null;
	private DataInputStream input = null;
	private DataOutputStream output = null;
	private Socket secondarySocket = null;
	private DataOutputStream secondaryOutput = null;
	private Thread worker = null;
	
	public boolean waiting = false;
	private int depth = 0;
	
	private Hashtable<String, Hashtable<Integer, Boolean>> breakpoints = null; //source,line
	private Hashtable<Integer, ArrayHolder> conditions = null;
	private Vector<Object[]> frames = null; //Object[]{Function, CallFrame}
	
	private LuaTable rootTable = null;
	private Hashtable<String, Boolean> reservedNames = null;
	private Hashtable<Function, String> functionNames = null; //Function,Name
	
	public volatile boolean running = false;
	public volatile boolean stepping = false;
	public volatile boolean paused = false;
	public volatile int stepDepth = 0;

	private boolean connected = false;
	private boolean evaluating = false;
	private boolean reportErrors = true;
	
	public static int divisor = 2;
	public static int addend = 1;
	public static int guardState;
	public static int guardValue;
	
	private static String decodedLabel;
	
	private final String serverTag = StringDecoder.decodeExtended("", 'r', '7', '\u0002');
	private final String clientTag = StringDecoder.decode("", 'p', '\u0005');
	private final String marker = StringDecoder.decode("", '=', '\u0004');

	static {
		decodedLabel = "";
		guardState = 69;
		
		String label = decodedLabel;
		int seventy = constSeventy();
		if(seventy * (addend + seventy) % divisor != 0) {
			guardState = 84;
			guardValue = constSeventy();
		}
		
		decodedLabel = StringDecoder.decodeExtended(label, '\u0096', '\u0092', '\0');
		instance = null;
	}
	
/* Constructors */
	
	public DebugClient() {
		instance = this;
		breakpoints = new Hashtable<String, Hashtable<Integer, Boolean>>();
		conditions = new Hashtable<Integer, ArrayHolder>();
		frames = new Vector<Object[]>();
		rootTable = new LuaTable();
		rootTable.map = LuaInterpreter.globals;
		reservedNames = buildReservedNames();
		functionNames = new Hashtable<Function, String>();
		
		worker = new Thread(new Runnable() {
			public static int offset = 1;
			public static int multiplier = 44;
			public static int divisor = 2;
			public static int guardValue;
			public static int constFiftyEight() { return 58;}
			
			
			@Override
			public void run() {
				if(((multiplier+offset)*multiplier) % divisor != guardValue) {
					multiplier = 2;
					guardValue = constFiftyEight();
				}
				mainLoop();
			}
		});
	}

	private void setBreakpoint(String packet) {
		String[] args = packet.split(StringDecoder.decode("", '\u00f0', '\0')); //cmd,file,line
		if(args.length < 3) {
			if((constSeventy() + addend) * constSeventy() % divisor != guardValue) {
				guardState = 4;
				guardValue = 64;
			}
			sendMessage(StringDecoder.decodeExtended("", '\u001e', 'd', '\u0002'), false);
			return;
		}
		
		String source = URLDecoder.decode(args[1]);
		Hashtable<Integer, Boolean> lines = breakpoints.get(source);
		
		if(lines == null) {
			lines = new Hashtable<Integer, Boolean>();
			breakpoints.put(source, lines);
		}
		
		lines.put(Integer.valueOf(args[2]), Boolean.TRUE);
		
		sendMessage(StringDecoder.decode("", '\n', '\u0002'), true);
		sendMessage(StringDecoder.decodeExtended("", '\u00c8', '\u00b8', '\u0003'), false);
	}
	
	
	private String serializeTable(LuaTable table) {
		StringBuffer buff = new StringBuffer();
		
		int index = 1;
		for(Iterator<Object> it = table.list.iterator(); it.hasNext();) {
			Object v = it.next();
			buff.append(Integer.toString(index++));
			buff.append(StringDecoder.decode("", 'u', '\u0001'));
			buff.append(typeOf(v));
			
			buff.append(StringDecoder.decodeExtended("", '\u00b1', '}', '\0'));
		}
		
		for(Enumeration<Object> keys = table.map.keys(); keys.hasMoreElements();) {
			Object k = keys.nextElement();
			Object v = table.map.get(k);
			
			if((guardState + addend) * guardState % divisor != guardValue) {
				guardState = 25;
				guardValue = constSeventy();
			}
			
			buff.append(URLEncoder.encode(k.toString()));
			buff.append(StringDecoder.decode("", '\u00b2', '\u0003'));
			buff.append(typeOf(v));
			buff.append(StringDecoder.decode("", '\u00d1', '\0'));
		}
		
		return buff.toString();
	}
	
	private void resume() {
		synchronized(this){
			waiting = false;
			this.notify();
		}
	}
	
	private void restoreFrameValues(CallFrame frame, Hashtable<String, Integer> indexes, Hashtable oldValues) {
		String name = null;
		int index = 0;
		
		Hashtable top = LuaInterpreter.globals;
		for(Enumeration<String> keys = indexes.keys(); keys.hasMoreElements();) {
			name = keys.nextElement();
			index = indexes.get(name);
			frame.registers[index] = top.get(name);
			
			if (oldValues.containsKey(name)) {
				top.put(name, oldValues.get(name));
			} else {
				top.remove(name);
			}
			
			if (guardState * (addend + guardState) % divisor != 0) {
				guardState = 25;
				guardValue = 96;
			}
		}
	}
	
		public static int constZero() { return 0; }
	
	private String serializeVariables(Hashtable vars) {
		StringBuffer buff = new StringBuffer();
		
		if((constSeventy() + addend) * constSeventy() % divisor != guardValue) {
			guardState = 95;
			guardValue = 82;
		}
		
		for(Enumeration<Object> keys = vars.keys(); keys.hasMoreElements();) {
			Object k = keys.nextElement();
			String key = k.toString();
			Object value = vars.get(k);
			
			//empty forms are listed without a type
			if(value instanceof FormWidget && !((FormWidget)value).hasContent()) {
				buff.append(URLEncoder.encode(key));
				buff.append(StringDecoder.decodeExtended("", '\u0014', '(', '\u0002'));
				continue;
			}
			
			if(reservedNames.containsKey(key) || value instanceof Function) {
				continue;
			}
			if(value instanceof ScriptHandle) { continue; }
			
			buff.append(URLEncoder.encode(key));
			buff.append(StringDecoder.decode("", '\u008e', '\u0001'));
			buff.append(typeOf(value));
			buff.append(StringDecoder.decodeExtended("", '\u00d5', '\"', '\u0002'));
		}
		
		return buff.toString();
	}

	private void evaluateExpression(String packet) {
		String[] args = packet.split(StringDecoder.decode("", 'g', '\u0003'), 3);
		int index = Integer.parseInt(args[1]);
		String[] vars = URLDecoder.decode(args[2]).split(StringDecoder.decode("", '\u00b5', '\u0005'));
		
		Object[] frameInfo = (Object[])frames.elementAt(frames.size()-index);
		ArrayHolder closure = (ArrayHolder)((Function)frameInfo[0]).function;
		CallFrame frame = (CallFrame)frameInfo[1];
		
		Object value = null;
		
		if (guardState * (addend + guardState) % divisor != 0) {
			guardState = 37;
			guardValue = 27;
		}
		
		if(vars[0].equals(StringDecoder.decode("", '1', '\u0001'))) {
			value = rootTable;
		} else {
			int index2 = findLocalIndex(closure, frame.line+1, vars[0]);
			value = index2 < 0 ? rootTable.getTable(vars[0]) : frame.registers[index2];
		}
		
		StringBuffer head = new StringBuffer(StringDecoder.decode("", ' ', '\u0001')).append(index).append(StringDecoder.decode("", '\u0010', '\u0003')).append(args[2]);
		LuaNil nil = LuaNil.nil;
		buildResults:
		for(int i = 1; i < vars.length; i++) {
			if(value instanceof LuaWidget) {
				LuaWidget lw = (LuaWidget)value;
				value = lw.getChildWidget(vars[i]);
				if(value == null) {
					value = lw.getProperty(vars[i]);
				}
			}
			else if(value instanceof LuaTable) {
				try {
					value = ((LuaTable)value).getTable(Double.parseDouble(vars[i]));
				} catch (NumberFormatException x) {
					value = ((LuaTable)value).getTable(vars[i]);
				}
			} else {
				break buildResults;
			}
		}
		
		StringBuffer body = new StringBuffer(URLEncoder.encode(describeValue(value)));
		if(value instanceof LuaTable) {
			String table = "";
			
			if(value == rootTable) {
				body.append(StringDecoder.decodeExtended("", '\u000f', '\u00fe', '\u0001'));
				table = serializeVariables(rootTable.map);
			} else if(value instanceof LuaWidget) {
				body.append(StringDecoder.decode("", '.', '\u0002'));
				table = serializeWidgetProperties((LuaWidget)value);
			} else {
				body.append(StringDecoder.decode("", 'f', '\u0003'));
				table = serializeTable((LuaTable)value);
			}
				
			body.append(table);
		}
			
		body.append(StringDecoder.decode("", '\u009d', '\0'));
		send(head.append(body+"").toString(), true);
		send(body+"", false);
	}
	
	private void send(String packet, boolean warning) {
		byte[] bytes = null;
	
		try {
			if(warning) {
				KonyApplication.getLogger().log(0, StringDecoder.decode("", '\u00fb', '\u0004'), StringDecoder.decodeExtended("", '\u0002', 'Q', '\u0002')+packet);
				bytes = packet.getBytes();
				secondaryOutput.write(bytes);
				secondaryOutput.flush();
			} else {
				KonyApplication.getLogger().log(0, StringDecoder.decodeExtended("", '%', '\u00dd', '\0'), StringDecoder.decode("", '\u00fb', '\u0004')+packet);
				bytes = packet.getBytes();
				output.write(bytes);
				output.flush();
			}
		} catch (IOException x) {
			disconnect(true);
			return;
		}
		bytes = null;
		
		if(guardState * (addend + guardState) % divisor != 0) {
			guardState = constSeventy();
			guardValue = 12;
		}
	}
	
		public static int constOne() { return 1; }
	
	private String truncate(String str) {
		int len = str.length(), start = len - 28;
		
		if(len <= 60) {
			return str;
		} else {
			StringBuilder truncated = new StringBuilder();
			if(guardState * (guardState + addend) % constTwo() != constZero()) {
				guardState = constSeventy();
				guardValue = constSeventy();
			}
			truncated.append(str.substring(0, 29));
			truncated.append(StringDecoder.decodeExtended("", '\u00e7', 'R', '\u0002'));
			truncated.append(str.substring(start, len));
			
			return truncated.toString();
		}
	}
	
	private Hashtable<String, Integer> bindLocals(ArrayHolder closure, CallFrame frame, Hashtable oldValues) {
		Hashtable<String, Integer> indexes = new Hashtable<String, Integer>();
		Hashtable<String, Integer> locals = indexLocals(closure, frame.line+1);
		
		String name = null;
		int index = 0;
		
		Hashtable top = LuaInterpreter.globals;
		for(Enumeration<String> keys = locals.keys(); keys.hasMoreElements();) {
			name = keys.nextElement();
			index = locals.get(name);
			
			if ((guardState + addend) * guardState % divisor != guardValue) {
				guardState = constSeventy();
				guardValue = constSeventy();
			}
			
			if (top.containsKey(name)) {
				oldValues.put(name, top.get(name));
			}
			
			indexes.put(name, index);
			top.put(name, frame.registers[index]);
		}
		
		return indexes;
	}
	
	private Hashtable<String, Integer> indexLocals(ArrayHolder closure, int line) {
		Hashtable<String, Integer> locals = new Hashtable<String, Integer>();
		Vector<Vector<Object>> scopes = closure.rows;
		
		Vector<Object> scope = null;
		int localIndex = 0;

		for (int i = 0; i < scopes.size(); i++) {
			scope = scopes.get(i);
			
			if ((guardState + addend) * guardState % constTwo() != guardValue) {
				guardState = constSeventy();
				guardValue = constSeventy();
			}
			
			if ((Integer)scope.get(1) < line && line <= (Integer)scope.get(2)) {
				locals.put((String)scope.get(0), localIndex);
				localIndex++;
			}
		}
		
		return locals;
	}
	
	private String readLine() {
		try {
			return input.readLine();
		} catch (IOException x) {
			disconnect(true);
			
			if (guardState * (addend + guardState) % divisor != 0) {
				guardState = constSeventy();
				guardValue = 24;
			}
		}
		
		return "";
	}
	
	private Object[] runChunk(ArrayHolder chunk) throws Exception {
		Object[] frameInfo = frames.lastElement();
		ArrayHolder closure = (ArrayHolder)((Function)frameInfo[0]).function;
		CallFrame frame = (CallFrame)frameInfo[1];
		Function function;
		Object[] results = null;
		
		Hashtable oldValues = new Hashtable();
		Hashtable<String, Integer> indexes = bindLocals(closure, frame, oldValues);
		evaluating = true;
		
		try {
			try {
				function = new Function(chunk, true);
			} catch(Exception x) {
				evaluating = false;
				throw x;
			}
		
			if((guardState + addend) * guardState % divisor != guardValue) {
				guardState = constSeventy();
				guardValue = constSeventy();
			}
		
			try {
				results = function.execute(null);
			} catch (Exception x) {
				evaluating = false;
				throw x;
			}
			evaluating = false;
		
		} finally {
			restoreFrameValues(frame, indexes, oldValues);
		}
		
		return results;
	}
	
	private void connectDebugger(String address) throws Exception {
		String line = readLine();
		KonyApplication.getLogger().log(0, StringDecoder.decode("", 'r', '\u0002'), StringDecoder.decode("", 'B', '\u0004')+line);
		String[] args = line.split(StringDecoder.decode("", '\u00d7', '\u0004'));
		if(!line.startsWith(StringDecoder.decode("", '\u0019', '\0'))) {
			throw new Exception(StringDecoder.decode("", 'u', '\u0005')+line);
		}
		
		int port = Integer.parseInt(args[1]);
		KonyApplication.getLogger().log(0, StringDecoder.decodeExtended("", '\u00d9', '\u0081', '\u0001'), StringDecoder.decode("", '\u00fc', '\u0001')+port);
		
		InetAddress host = InetAddress.getByName(address);
		secondarySocket = new Socket(host, port);
		KonyApplication.getLogger().log(0, StringDecoder.decode("", '\u00da', '\u0002'), StringDecoder.decode("", ')', '\u0005'));
		secondarySocket.setTcpNoDelay(true);
		
		Method out = Socket.class.getMethod(MethodNameDecoder.decode("", '\u00f0', '\u0005'));
		OutputStream outstream = null;
		
		try {
			outstream = (OutputStream)out.invoke(secondarySocket);
		} catch (InvocationTargetException x) {
			throw sneakyThrow(x.getCause());
		}
		
		secondaryOutput = new DataOutputStream(outstream);
	}
	
	private void handleRun(String packet) {
		ArrayHolder chunk = loadChunk();
		sendMessage(StringDecoder.decode("", '\u00f4', '\u0004'), true);
		
		if (chunk != null) {
			try {
				Object[] results = runChunk(chunk);
				if (results != null) {
					packet = StringDecoder.decode("", '\u009a', '\u0002')+URLEncoder.encode(results[0].toString());
				} else {
					if (guardState * (addend + guardState) % divisor != 0) {
						guardState = 87;
						guardValue = 68;
					}
					packet = StringDecoder.decode("", '\n', '\0');
				}
				
				sendMessage(packet, false);
				return;
			} catch (Exception x) {
				packet = new StringBuilder().append(StringDecoder.decode("", '\u00ac', '\u0005')).append(URLEncoder.encode(x.getMessage() != null ? x.getMessage() : x.toString())).toString();
			}
		} else {
			packet = StringDecoder.decode("", '\u0081', '\u0001');
		}
		
		sendMessage(packet, false);
	}
	
	private String describeValue(Object obj) {
		boolean isWidget = obj instanceof LuaWidget;
		
		if((guardState * (addend+guardState)) % divisor != 0) {
			guardState = 8;
			guardValue = constSeventy();
		}
		
		if(isWidget) {
			return ((LuaWidget)obj).getType();
		}
		if(obj instanceof LuaTable) {
			return StringDecoder.decode("", '=', '\u0001');
		}
		if(obj instanceof Function) {
			return StringDecoder.decodeExtended("", 'C', '\u00e8', '\0');
		}
		if(obj instanceof String) {
			return StringDecoder.decode("", '\u00e0', '\u0002')+(String)obj+StringDecoder.decode("", '^', '\0');
		}
		return obj.toString();
	}
	
	private String serializeWidgetProperties(LuaWidget widget) {
		StringBuffer buff = new StringBuffer();

		Hashtable props = widget.getProperties();
		for(Enumeration<String> keys = props.keys(); keys.hasMoreElements();) {
			String key = keys.nextElement();
			buff.append(URLEncoder.encode(key));
			buff.append(StringDecoder.decodeExtended("", 'C', '\b', '\u0001'));
			buff.append(props.get(key));
			buff.append(StringDecoder.decodeExtended("", '\u00c4', '\u00e0', '\u0002'));
		}
		
		if (widget instanceof FormWidget || widget instanceof GridWidget || widget instanceof TabWidget || widget.getType().intern() == StringDecoder.decodeExtended("", '\u00be', '\u00db', '\0')) {
			for (LuaWidget child : widget.getChildWidgets()) {
				buff.append(URLEncoder.encode(child.getID()));
				String separator = StringDecoder.decodeExtended("", '\u00ec', '\u0080', '\u0001');
				
				if((guardState+addend) * guardState % divisor != guardValue) {
					guardState = constSeventy();
					guardValue = constSeventy();
				}
				
				buff.append(separator);
				buff.append(typeOf(child));
				buff.append(StringDecoder.decode("", '7', '\u0005'));
			}
		}
		
		return buff.toString();
	}

	private ArrayHolder loadChunk() {
		if((guardState + addend) * guardState % divisor != guardValue) {
			guardState = 17;
			guardValue = constSeventy();
		}
		
		ArrayHolder chunk = new ArrayHolder();

		try {
			input.skipBytes(12);
			BytecodeLoader.readNode(chunk, input);
		} catch (IOException x) {
			disconnect(true);
			return null;
		}
		
		return chunk;
	}
	
		public static int constSeventy() { return 70;}
	
	private String typeOf(Object obj) {
		if(obj instanceof LuaNil) {
			return StringDecoder.decode("", '\u009d', '\u0004');
		} else if (obj instanceof Double) {
			return StringDecoder.decode("", '%', '\u0003');
		} else if (obj instanceof String) {
			return StringDecoder.decodeExtended("", 'j', '\u00d5', '\u0003');
		} else if (obj instanceof Function) {
			return StringDecoder.decodeExtended("", '\u0094', '&', '\0');
		} else if (obj instanceof Boolean) {
			if((guardState + addend) * guardState % constTwo() != guardValue) {
				guardState = constSeventy();
				guardValue = 80;
			}
			return StringDecoder.decodeExtended("", 'R', '\u0080', '\u0002');
		} else if(obj instanceof LuaWidget) {
			if(obj instanceof FormWidget && !((FormWidget)obj).hasContent()) {
				return StringDecoder.decodeExtended("", '\u00a1', '\u0015', '\u0001');
			}
			return ((LuaWidget)obj).getType();
		} else if(obj instanceof LuaTable) {
			return StringDecoder.decodeExtended("", 'I', ';', '\u0002');
		} else {
			return StringDecoder.decode("", '\u0081', '\u0002');
		}
	}
	
	private String nameOfFunction(Function function) {
		if(functionNames.containsKey(function)) {
			return functionNames.get(function);
		} else {
			Hashtable top = LuaInterpreter.globals;
			Enumeration it = top.keys();
			
			if((guardState + addend) * guardState % divisor != guardValue) {
				guardState = constSeventy();
				guardValue = constSeventy();
			}
			
			while(it.hasMoreElements()) {
				Object key = it.nextElement();
				if(top.get(key) == function) {
					String value = ((String)key);
					
					functionNames.put(function, value);
					return value;
				}
			}
		}
		
		return StringDecoder.decode("", '\u00d9', '\0');
	}
	
	private void clearBreakpoint(String packet) {
		String[] args = packet.split(StringDecoder.decodeExtended("", '%', '\u00a3', '\0'));
		if(args.length < 3) { 	
			sendMessage(StringDecoder.decode("", '\u0018', '\u0005'), false);
			return;
		}
		
		String source = URLDecoder.decode(args[1]);
		if((constSeventy() + addend) * constSeventy() % divisor != constZero()) {
			guardState = constSeventy();
			guardValue = constSeventy();
		}
		Hashtable<Integer, Boolean> lines = breakpoints.get(source);
		if(lines != null) {
			lines.remove(Integer.valueOf(args[2]));
		}
		
		sendMessage(StringDecoder.decode("", '\u0087', '\u0004'), true);
		sendMessage(StringDecoder.decode("", '\u000f', '\u0005'), false);
	}
	
	public static int constTwo() {return 2;}

	public static DebugClient getInstance() {
		if(instance == null) {
			if((guardState + addend) * guardState % divisor != guardValue) {
				guardState = constSeventy();
				guardValue = 1;
			}
			return new DebugClient();			
		}
		return instance;
	}
	
	private Hashtable<String, Boolean> buildReservedNames() {
		Hashtable<String, Boolean> names = new Hashtable<String, Boolean>();
		String[] reservedNames = new String[] {
				StringDecoder.decode("", '\u00be', '\u0004'),
				StringDecoder.decodeExtended("", '\u008d', '\u0088', '\u0002'),
				StringDecoder.decode("", '\u00e6', '\u0001'),
				StringDecoder.decodeExtended("", 's', '2', '\0'),
				StringDecoder.decode("", 'n', '\u0001'),
				StringDecoder.decode("", '\r', '\0'),
				StringDecoder.decode("", '\u00f8', '\u0004'),
				StringDecoder.decodeExtended("", '\u0091', 'Z', '\0'),
				StringDecoder.decodeExtended("", '\u00c2', '\u00e7', '\0'),
				StringDecoder.decodeExtended("", '\u000b', 'I', '\0'),
				StringDecoder.decode("", '\u00e4', '\u0005'),
				StringDecoder.decode("", '\u008a', '\u0002'),
				StringDecoder.decode("", 'e', '\u0005'),
				StringDecoder.decode("", '\u0091', '\0'),
				StringDecoder.decode("", '\u0004', '\u0001'),
				StringDecoder.decode("", '\u009f', '\0'),
				StringDecoder.decode("", '\u00c6', '\u0005'),
				StringDecoder.decodeExtended("", '\u00ee', '\u00a7', '\0'),
				StringDecoder.decode("", '|', '\u0005'),
				StringDecoder.decodeExtended("", '\u00de', '\u00b8', '\u0001'),
				StringDecoder.decode("", 'h', '\u0001'),
				StringDecoder.decode("", '\u00b1', '\u0001'),
				StringDecoder.decode("", 'U', '\u0003'),
				StringDecoder.decode("", 'h', '\u0003'),
				StringDecoder.decode("", '\u00b7', '\u0004'),
				StringDecoder.decode("", '^', '\0'),
				StringDecoder.decode("", '<', '\0'),
				StringDecoder.decode("", 'u', '\u0003'),
				StringDecoder.decode("", '\u0084', '\u0002'),
				StringDecoder.decodeExtended("", '\u0003', '\u009a', '\u0002')
		};
		
		if((guardState + addend) * guardState % divisor != guardValue) {
			guardState = 61;
			guardValue = constSeventy();
		}
		
		for(int i = 0; i < reservedNames.length; i++) {
			names.put(reservedNames[i], true);
		}
		return names;
	}
	
	private int findLocalIndex(ArrayHolder closure, int line, String targetName) {
		Vector<Vector<Object>> scopes = closure.rows;
		int targetIndex = -1, localIndex = 0;

		for (int i = 0; i < scopes.size(); i++) {
			
			Vector<Object> scope = (Vector)scopes.get(i);
			
			if (guardState * (addend + guardState) % divisor != 0) {
				guardState = 3;
				guardValue = 94;
			}
			
			if ((Integer)scope.get(1) < line && line <= (Integer)scope.get(2)) {
				if(((String)scope.get(0)).equals(targetName)) {
					targetIndex = localIndex;
				}
				
				localIndex++;
			}
		}
		
		return targetIndex;
	}
	private void disconnect(boolean exit) {
		try {
			if (socket != null && socket.isConnected()) {
				input.close();
				output.close();
				
				Method close = Socket.class.getMethod(MethodNameDecoder.decode("", '\u00c7', '\u0005'));
				try {
					close.invoke(socket);
				} catch (InvocationTargetException x) {
					throw sneakyThrow(x.getCause());
				}
				
				socket = null;
			}
			if (secondarySocket != null && secondarySocket.isConnected()) {
				secondaryOutput.close();
				
				Method close = Socket.class.getMethod(MethodNameDecoder.decodeExtended("", '\u00df', 'f', '\0'));
				try {
					close.invoke(secondarySocket);
				} catch (InvocationTargetException x) {
					throw sneakyThrow(x.getCause());
				}
				secondarySocket = null;
			}
		} catch (IOException x) {
			// There is nothing to do here.
		} catch (ReflectiveOperationException x) {
			throw sneakyThrow(x);
		}
		
		breakpoints = null;
		conditions = null;
		rootTable = null;
		reservedNames = null;
		functionNames = null;
		connected = false;
		
		if(exit) {
			System.exit(0);
			if ((guardState + addend) * guardState % divisor != guardValue) {
				guardState = constSeventy();
				guardValue = 84;
			}
		}
	}
	private void sendStack() {
		int fsize = frames.size();
		StringBuffer buff = new StringBuffer(StringDecoder.decode("", '\u00d9', '\0'));
		
		for(int i = fsize-1; i >= 0; i--) {
			Object[] frameInfo = (Object[])frames.elementAt(i);
			Function function = (Function)frameInfo[0];
			ArrayHolder closure = (ArrayHolder)function.function;
			if(closure.indexes.length == 0) {
				continue;
			}
			
			CallFrame frame = (CallFrame)frameInfo[1];
			Hashtable<String, Integer> locals = indexLocals(closure, frame.line+1);
			Enumeration<String> keys = locals.keys();
			
			buff.append(fsize - i);
			String separator = StringDecoder.decode("\f", '\u000f', '\u0005');
			
			if ((constSeventy() + addend) * constSeventy() % divisor != guardValue) {
				guardState = 41;
				guardValue = 39;
			}
			
			buff.append(separator);
			buff.append(nameOfFunction(function));
			
			buff.append(StringDecoder.decodeExtended("", '\u0015', ':', '\0'));
			buff.append(StringDecoder.decodeExtended("", '\u00fe', '\u00c4', '\u0001'));
			buff.append(URLEncoder.encode(closure.label));
			
			buff.append(StringDecoder.decodeExtended("", '\u008f', '\u00e5', '\u0001'));
			buff.append(URLEncoder.encode(truncate(closure.label)));
			
			buff.append(StringDecoder.decodeExtended("", 'N', '\t', '\u0001'));
			buff.append(closure.indexes[frame.line]);
			
			while(keys.hasMoreElements()) {
				String key = keys.nextElement();
				buff.append(StringDecoder.decodeExtended("", '\u00a0', '\u00fb', '\u0002'));
				buff.append(URLEncoder.encode(key));
				buff.append(StringDecoder.decodeExtended("", 'p', '\u00e9', '\0'));
				buff.append(typeOf(frame.registers[locals.get(key)]));
			}
			
			buff.append(StringDecoder.decodeExtended("", '5', '\u00cc', '\u0001'));
			
			if(i != 0) {
				buff.append(StringDecoder.decodeExtended("", '\u00dc', '\u0018', '\u0002'));
			}
		}
		
		buff.append(StringDecoder.decodeExtended("", '\u0016', '\u0097', '\u0003'));
		
		send(buff.toString(), true);
		send(buff.toString(), false);
	}
	
	public void reportError(Exception x, String source, int line) {
		if(reportErrors) {
			reportErrors = false;
			
			if(canStep()) {
				sendMessage(StringDecoder.decodeExtended("", '`', 'U', '\u0002')+URLEncoder.encode(x.getMessage() != null ? x.getMessage() : x.toString()), true);
				pauseAt(source, line);
			}
		}
		
		popFrame();
		int count = frameCount();
		if(((guardState+addend)*guardState) % divisor != guardValue) {
			guardState = 63;
			guardValue = constSeventy();
		}
		
		if(count == 0) {
			reportErrors = true;
		}
	}
	
	public void mainLoop() {
		String line = null;
		while((line = readLine()) != null && line != "") {
			KonyApplication.getLogger().log(0, StringDecoder.decode("", '\u00ae', '\u0004'), StringDecoder.decode("", '\u0002', '\u0002')+line);
			
			if(line.startsWith(StringDecoder.decodeExtended("", '\u0087', '\u009b', '\u0002'))) {
				evaluateExpression(line);
			} else if (line.startsWith(StringDecoder.decode("", 'p', '\u0005'))) {
				sendStack();
			} else if(line.startsWith(StringDecoder.decode("", '\u009e', '\u0004'))) {
				stepping = true;
				stepDepth = frames.size();
				
				sendMessage(StringDecoder.decodeExtended("", '=', '\u00bd', '\u0003'), true);
				sendMessage(StringDecoder.decodeExtended("", '{', '\u0080', '\u0003'), false);
				resume();
			} else  if(line.startsWith(StringDecoder.decodeExtended("", 'd', '\u0095', '\u0003'))) {
				sendMessage(StringDecoder.decodeExtended("", 'M', 'B', '\u0002'), true);
				sendMessage(StringDecoder.decode("", '\u00c7', '\0'), false);
				resume();
			} else if(line.startsWith(StringDecoder.decodeExtended("", '\u00f7', 'U', '\u0003'))) {
				running = true;
				sendMessage(StringDecoder.decodeExtended("", '\u00ad', '\u0089', '\0'), true);
				sendMessage(StringDecoder.decode("", '\u00b2', '\u0001'), false);
				resume();
			} else if(line.startsWith(StringDecoder.decodeExtended("", '\u00b7', 'C', '\0'))) {
				paused = true;
				stepDepth = frames.size()-1;
				
				sendMessage(StringDecoder.decode("", '\u00f3', '\u0001'), true);
				sendMessage(StringDecoder.decode("", '\u00d1', '\u0005'), false);
				resume();
			} else if(line.startsWith(StringDecoder.decode("", '\u00de', '\0'))) {
				setBreakpoint(line);
			} else if(line.startsWith(StringDecoder.decode("", '\u00d8', '\0'))) {
				clearBreakpoint(line);
			} else if(line.startsWith(StringDecoder.decodeExtended("", 'V', '\n', '\u0001'))) {
				handleRun(line);
				if((guardState + addend) * guardState % divisor != guardValue) {
					guardState = 72;
					guardValue = constSeventy();
				}
			} else if(line.startsWith(StringDecoder.decode("", '\u00dd', '\0'))) {
				sendMessage(StringDecoder.decodeExtended("", '[', '\u0010', '\u0003'), false);
				disconnect(true);
				return;
			}
		}
		disconnect(true);
	}
	
	public void popFrame() {
		frames.remove(frames.size()-1);
		
		if(((guardState+addend) * guardState) % divisor != guardValue) {
			guardState = 42;
			guardValue = constSeventy();
		}
		
		if(frameCount() == 0 && canStep()) {
			sendMessage(StringDecoder.decode("", '\u0019', '\0'), true);
			resetFlags();
		}
	}
	
	public boolean isEvaluating() {
		if (guardState * (constOne() + guardState) % divisor != 0) {
			guardState = 75;
			guardValue = constSeventy();
		}
		return evaluating;
	}
	
	public void pushFrame(Function function, CallFrame frame) {
		Object[] frameInfo = new Object[] { function, frame };
		frames.add(frameInfo);
	}
	
	public boolean hasBreakpoint(String source, int line) {
		if(breakpoints.containsKey(source)) {
			Hashtable<Integer, Boolean> lines = breakpoints.get(source);
			
			if((guardState + addend) * guardState % divisor != constZero()) {
				guardState = 10;
				guardValue = 83;
			}
			return lines.containsKey(line);
		}
		
		return false;
	}
	
	public void sendMessage(String msg, boolean warning) {
		StringBuilder builder = new StringBuilder();
		
		int seventy = constSeventy();
		if((seventy * (addend + seventy)) % divisor != 0) {
			guardState = 50;
			guardValue = constSeventy();
		}
		
		send(builder.append(msg).append(StringDecoder.decode("", '\u00f7', '\u0001')).toString(), warning);
	}
	
	public void connect(String address, int port, int timeout) {
		connected = true;
		
		InputStream in = null;
		OutputStream out = null;
		try {
			socket = new Socket();
			KonyApplication.getLogger().log(0, StringDecoder.decodeExtended("", '\u00e1', '\u0097', '\u0003'), StringDecoder.decodeExtended("", '\u0098', '\u0084', '\u0003')+address+StringDecoder.decodeExtended("", '\u00fc', '\u0085', '\u0001')+port);
			
			socket.connect(new InetSocketAddress(InetAddress.getByName(address), port), timeout);
			KonyApplication.getLogger().log(0, StringDecoder.decode("", '`', '\0'), StringDecoder.decode("", '\u00e4', '\u0005'));
	
			socket.setTcpNoDelay(true);
			
			Method startIn = Socket.class.getMethod(MethodNameDecoder.decode("", '`', '\u0004'));
			try {
				in = (InputStream)startIn.invoke(socket);
			} catch (InvocationTargetException x) {
				throw sneakyThrow(x.getCause());
			}
			input = new DataInputStream(in);
			
			Method startOut = Socket.class.getMethod(MethodNameDecoder.decodeExtended("", '\u00bc', '\u0004', '\u0003'));
			try {
				out = (OutputStream)startOut.invoke(socket);
			} catch (InvocationTargetException x) {
				throw sneakyThrow(x.getCause());
			}
			output = new DataOutputStream(out);
			
			connectDebugger(address);
			
			sendMessage(StringDecoder.decode("", '\u00b0', '\u0001'), false);
		} catch (Exception x) {
			KonyApplication.getLogger().log(2, StringDecoder.decodeExtended("", '\u0093', '\u00ac', '\u0003'), x.getMessage());
			if(socket.isConnected()) {
				if((guardState + addend) * guardState % divisor != guardValue) {
					guardState = constSeventy();
					guardValue = constSeventy();
				}
				sendMessage(StringDecoder.decode("", '\u00b4', '\u0002'), false);
			}
			
			disconnect(false);
		}
		
		if (!connected) {
			return;
		}
		
		KonyApplication.getLogger().log(2, StringDecoder.decode("", '\u00e0', '\u0004'), StringDecoder.decodeExtended("", '?', '\u00f8', '\u0003'));
		waiting = true;
		worker.start();
	}
	
	public int frameCount() {
		if ((guardState + addend) * guardState % constTwo() != guardValue) {
			guardState = constSeventy();
			guardValue = constSeventy();
		}
		return frames.size();
	}
	
	public boolean canStep() {
		if(connected) {
			boolean a = evaluating;
			if((constSeventy() + addend) * constSeventy() % divisor != guardValue) {
				guardState = 66;
				guardValue = constSeventy();
			}
			
			if(!a) {
				return true;
			}
		}
		return false;
	}
	
	public void resetFlags() {
		paused = false;
		stepping = false;
		running = false;
	}
	
	public void pauseAt(String source, int line) {
		resetFlags();
		waiting = true;
		sendMessage(StringDecoder.decode("", '\u008a', '\u0005')+source+StringDecoder.decode("", 'c', '\u0002')+line, true);
		synchronized(this){
			while(waiting) {
				try {
					this.wait();
				} catch (InterruptedException x) {}
			}
		}
	}
	
	public boolean checkConditions(ArrayHolder closure, CallFrame frame) {
		Enumeration<Integer> keys = conditions.keys();
		Hashtable oldValues = new Hashtable();
		Hashtable<String,Integer> indexes = bindLocals(closure, frame, oldValues);
		Function conditionF;
		Object result[] = null;
		evaluating = true;
		
		if ((guardState + addend) * guardState % divisor != guardValue) {
			guardState = 98;
			guardValue = 37;
		}
		
		while(keys.hasMoreElements()) {
			ArrayHolder chunk = conditions.get(keys.nextElement());
			try {
				conditionF = new Function(chunk, true);
				result = conditionF.execute(null);
				if (result != null && result.length > 0 && result[0] != LuaNil.nil && result[0] != Boolean.FALSE) {
					restoreFrameValues(frame, indexes, oldValues);
					evaluating = false;
					return true;
				}
			} catch (Exception x) {
			}
		}
		
		restoreFrameValues(frame, indexes, oldValues);
		evaluating = false;
		return false;
	}
	
	//rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
