/*
 * Runs APM-related callbacks on a single background thread that owns its own Looper. Callers use
 * postEvent or dispatchMessage, which wrap the work in an Android Message and send it to the
 * static handler; until run() has created that handler, messages wait in pendingMessages under the
 * class lock. MessageHandler switches on the message code, casts payload[0] (or the event's
 * target) to ApmTarget and calls the matching callback. dispatchMessage also reads or writes a
 * target's primary and secondary values on the caller's thread. startOnce must be called for
 * anything queued to be delivered.
 */
package app.tables;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solvavo.apm.KonyAPM;
import com.solvavo.apm.KonyAPMEvent;

import java.util.ArrayList;

public class MessageDispatcher extends Thread {
	public static final int MSG_DISPATCH_0 = 0;
	public static final int MSG_DISPATCH_1 = 1;
	public static final int MSG_DISPATCH_2 = 2;
	public static final int MSG_DISPATCH_3 = 3;
	public static final int MSG_SET_PRIMARY = 4;
	public static final int MSG_GET_PRIMARY = 5;
	public static final int MSG_CLEAR_PRIMARY = 6;
	public static final int MSG_DISPATCH_7 = 7;
	public static final int MSG_DISPATCH_8 = 8;
	public static final int MSG_SET_SECONDARY = 9;
	public static final int MSG_GET_SECONDARY = 10;
	public static final int MSG_DISPATCH_11 = 11;
	public static final int MSG_DISPATCH_12 = 12;
	public static final int MSG_EVENT = 13;
	public static final int MSG_DISPATCH_14 = 14;
	public static final int MSG_TASKS = 15;
	public static final int MSG_DISPATCH_16 = 16;
	/**
	 * Created at most once by startOnce; handler is assigned later, inside run(), on the
	 * dispatcher thread.
	 */
	private static MessageDispatcher instance;
	private static Handler handler;
	/**
	 * Buffer for messages sent before the handler exists; guarded by the class lock and reset to
	 * null once run() has drained it.
	 */
	private static ArrayList<Message> pendingMessages = null;
	public static int mixSeed = 16, mixFactorA = 1, mixModulus = 2;

	public static int getMixConstant() { return 0x2B; }

	static {
		// With the default values 16 * (1 + 16) = 272, and 272 % 2 = 0, so this branch is not
		// taken at class load.
		if ((mixSeed * (mixFactorA + mixSeed)) % mixModulus != 0) {
			mixSeed = getMixConstant();
			mixFactorA = getMixConstant();
		}
	}
	
	/**
	 * Each constructor fills only its own fields; the rest keep their defaults of 0 or null.
	 */
	public static class MessagePayload {
		public int messageWhat;
		public Object[] messageArgs;
		public KonyAPMEvent messageEvent;
		
		public MessagePayload() {
			
		}
		
		public MessagePayload(int what, Object[] args) {
			this.messageWhat = what;
			this.messageArgs = args;
		}
		
		public MessagePayload(KonyAPMEvent event) {
			this.messageEvent = event;
		}
		
	}
	
	public class MessageHandler extends Handler {
		public static int stateA = 1, stateB = 0, stateC = 0x30, stateD = 2;
		public static int getMixConstantB() { return 0x49; }

		@Override
		public void handleMessage(Message msg) {
			// Every Object[] case expects payload[0] to be an ApmTarget. MSG_GET_PRIMARY and
			// MSG_GET_SECONDARY have no case, so messages with those codes end in the default
			// branch.
			switch(msg.what) {
			case MSG_DISPATCH_0:
				Object[] payload0 = (Object[])msg.obj;
				((ApmTarget) payload0[0]).onDispatch0(payload0);
				break;
			case MSG_DISPATCH_1:
				Object[] payload1 = (Object[])msg.obj;
				((ApmTarget) payload1[0]).onDispatch1(payload1);
				break;
			case MSG_DISPATCH_3:
				Object[] payload3 = (Object[])msg.obj;
				((ApmTarget) payload3[0]).onDispatch3(payload3);
				break;
			case MSG_DISPATCH_2:
				Object[] payload = (Object[])msg.obj;
				((ApmTarget) payload[0]).onDispatch2(payload);
				break;
			case MSG_SET_PRIMARY:
				Object[] payload2 = (Object[])msg.obj;
				((ApmTarget) payload2[0]).onSetPrimary(payload2);
				break;
			case MSG_CLEAR_PRIMARY:
				Object[] messageObj = (Object[])msg.obj;
				((ApmTarget) messageObj[0]).onClearPrimary(messageObj);
				break;
			case MSG_DISPATCH_8:
				Object[] payload8 = (Object[])msg.obj;
				((ApmTarget) payload8[0]).onDispatch8(payload8);
				break;
			case MSG_DISPATCH_7:
				Object[] payload7 = (Object[])msg.obj;
				((ApmTarget) payload7[0]).onDispatch7(payload7);
				break;
			case MSG_SET_SECONDARY:
				Object[] payload5 = (Object[])msg.obj;
				((ApmTarget) payload5[0]).onSetSecondary(payload5);
				break;
			case MSG_EVENT:
				KonyAPMEvent event = (KonyAPMEvent)msg.obj;
				// An event with no target is silently dropped.
				if(event.target != null) {
					((ApmTarget) event.target).onEvent(event);
				}
				break;
			case MSG_DISPATCH_16:
				Object[] dispatch16Args = (Object[])msg.obj;
				((ApmTarget) dispatch16Args[0]).onDispatch16(dispatch16Args);
				break;
			// Ignores msg.obj and runs the file cleanup on this thread.
			case MSG_TASKS:
				CrashHandler.cleanupStaleFiles();
				break;
			case MSG_DISPATCH_11:
				Object[] payload11 = (Object[])msg.obj;
				((ApmTarget) payload11[0]).onDispatch11(payload11);
				break;
			case MSG_DISPATCH_12:
				Object[] payload12 = (Object[])msg.obj;
				((ApmTarget) payload12[0]).onDispatch12(payload12);
				break;
			case MSG_DISPATCH_14:
				Object[] payload13 = (Object[])msg.obj;
				((ApmTarget) payload13[0]).onDispatch14();
				break;
			default:
				break;
			}
		}
		
	}
	
	public static void postEvent(KonyAPMEvent event) {
		// While APM is disabled the event is discarded, not buffered.
		if(KonyAPM.isEnabled() == false) return;
		Message message = Message.obtain();
		message.obj = event;
		message.what = MSG_EVENT;
		
		if(handler != null) {
			handler.sendMessage(message);
		} else {
			// The class lock keeps creating and appending to the list from interleaving with run()
			// draining it.
			synchronized(MessageDispatcher.class) {
				if(pendingMessages == null) {
					pendingMessages = new ArrayList<Message>();
				}
				
				pendingMessages.add(message);
			}
		}
	}

	public static void startOnce() {
		if(instance == null) {
			instance = new MessageDispatcher();
			if ((mixSeed * (mixFactorA + mixSeed)) % mixModulus != 0) {
				mixSeed = getMixConstant();
				mixFactorA = getMixConstant();
			}
			instance.start();
		}
	}

	public static Object dispatchMessage(int message, Object[] payload) {
		if(KonyAPM.isEnabled() == false) return null;

		// The get codes return at once and queue nothing. A set stores payload[1] only when it is
		// present, and a clear applies only to a one-element payload; both are then still queued
		// so the handler callback also runs.
		if (message == MSG_GET_PRIMARY) {
			return ((ApmTarget) payload[0]).primaryValue;
		} else if (message == MSG_GET_SECONDARY) {
			return ((ApmTarget) payload[0]).secondaryValue;
		} else if (message == MSG_SET_SECONDARY) {
			if (payload.length > 1)
				((ApmTarget) payload[0]).secondaryValue = payload[1];
		} else if (message == MSG_SET_PRIMARY) {
			if (payload.length > 1)
				((ApmTarget) payload[0]).primaryValue = payload[1];
		} else if (message == MSG_CLEAR_PRIMARY) {
			if (payload.length == 1)
				((ApmTarget) payload[0]).primaryValue = null;
		}
		
		Message msg = Message.obtain();
		msg.obj = payload;
		msg.what = message;

		if (handler != null)
			handler.sendMessage(msg);
		else {
			synchronized (MessageDispatcher.class) {
				if (pendingMessages == null)
					pendingMessages = new ArrayList<Message>();

				pendingMessages.add(msg);
			}
		}
		return null;
	}

	@Override
	public void run() {
		// Must come before the handler is created so that the Handler binds to this thread's
		// Looper.
		Looper.prepare();
		handler = new MessageHandler();
		synchronized (MessageDispatcher.class) {
			// Deliver messages queued before the handler existed.
			if (pendingMessages != null) {
				// Buffered messages run synchronously in insertion order, before anything the loop
				// dispatches.
				for (Message handleMsg : pendingMessages)
					handler.handleMessage(handleMsg);
				pendingMessages = null;
			}
		}

		// Blocks for the life of the thread, processing queued messages.
		Looper.loop();
	}

}
