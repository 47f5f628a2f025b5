package app.tables;

import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Vector;

public class WidgetBridge 
{
	public static int modulus = 2;
	public static int offset;
	private static String decoded;
	public static int counter;
	public static int checksum;
	private static final Object lock;

	static
	{
		decoded = "";
		counter = 46;
		offset = 1;
		String initial = decoded;
		decoded = DecoderRegistry.decodeString(initial, '\u00cc', '\u00c6', '\u0003');
		int current = counter;
		if (current * (offset + current) % modulus != 0) {
			counter = getSentinelValue();
			checksum = getSentinelValue();
		}
		lock = new Object();
	}
	
   // Every dispatcher posts its task to the UI thread and waits on this lock until the task notifies it.
   public static Object getLock()
   {
      if ((counter + offset) * counter % modulus != checksum) {
         counter = 46;
         checksum = getSentinelValue();
      }
      return (lock);
   }
	
	public static void dispatchTouchEvents(final Object[] tableRef, 
	                                       final LuaTable start, 
			                                 final Vector moves, 
			                                 final LuaTable end)
	{
		final LuaWidget target = ValueConverter.resolveWidget(tableRef);
		final RuntimeException[] failure = new RuntimeException[1];
		
		try
		{
			synchronized (lock)
			{
				final class TouchTask implements Runnable 
				{
					public void run() 
					{
						synchronized (getLock())
						{
							try
							{
							if(target instanceof RootWidget)
							{
								final RootWidget root = (RootWidget)target;
								final SparseArray<ScaleSlot> slots = (SparseArray) root.getScaleSlots().get(1);
								
								Double[] momentum = new Double[2];
								LuaTable position = null;
								float ratio = 1.0f;
								Function callback = null;
								
								for(int i = 0; i < slots.size(); i++)
								{
									final ScaleSlot slot = slots.get(i);
									final ScaleListener listener = slot.listener;
									final LuaTable properties = (LuaTable) listener.tables.get(ScaleListener.KEY_ID);
	                
									if(properties != null)
									{
										callback = (Function) listener.functions.get(ScaleListener.KEY_ID);
	                    
										if(callback != null)
										{
											// scale start
											momentum = new Double[2];
											
											momentum[0] = (Double)start.getTable(DecoderRegistry.decodeString("", '\u00da', ':', '\0'));
											momentum[1] = (Double)start.getTable(DecoderRegistry.decodeString("", '\u00bb', '\u001f', '\u0003'));
											ratio = ((Double)start.getTable(DecoderRegistry.decodeChars("", '\u0080', '\u0001'))).floatValue();
		
											postWidgetEvent(target, callback, properties, momentum, ratio, 1);
											
											// scale changes
											for(int j = 0; j < moves.size(); j++)
											{
												position = (LuaTable)moves.get(j);
												
												momentum[0] = (Double)position.getTable(DecoderRegistry.decodeString("", '.', '\u0003', '\u0002'));
												momentum[1] = (Double)position.getTable(DecoderRegistry.decodeString("", 'a', 'G', '\0'));
												ratio = ((Double)position.getTable(DecoderRegistry.decodeString("", '$', 'e', '\u0003'))).floatValue();
												
												postWidgetEvent(target, callback, properties, momentum, ratio, 2);
											}
											
											// scale end
											momentum[0] = (Double)end.getTable(DecoderRegistry.decodeChars("", 'i', '\u0004'));
											momentum[1] = (Double)end.getTable(DecoderRegistry.decodeChars("", '\u00c7', '\0'));
											ratio = ((Double)end.getTable(DecoderRegistry.decodeString("", '\u00a2', '\u00af', '\u0002'))).floatValue();
											
											postWidgetEvent(target, callback, properties, momentum, ratio, 3);
										}
									}
								}	
							}
							
							}
							catch(RuntimeException e)
							{
								failure[0] = e;
							}
							finally
							{
								getLock().notify();
							}
						}
					}
				}
				
				TouchTask task = new TouchTask();
				KonyMain.postToMainThread(task);
				lock.wait();
				if(failure[0] != null)
					throw failure[0];
			}
		}
		catch(InterruptedException e)
		{
			e.printStackTrace();
		}
		catch(Exception e1)
		{
			e1.printStackTrace();
			throw new LuaError(200, DecoderRegistry.decodeChars("", '\u008c', '\0'), e1.toString());
		}
	}
	
	public static void postWidgetEvent(final LuaWidget target, 
			                                final Function callback,
			                                final Object widget,
			                                final Double[] momentum,
			                                final float raw,
			                                final int phase)
   {
	   if ((counter + offset) * counter % modulus != checksum) {
    	   counter = 28;
        	checksum = 62;
      }
	
    postEventMessage(target, callback, widget, momentum, raw, phase);		
	}
	
	private static void postEventMessage(final LuaWidget target, 
			                                 final Function callback,
			                                 final Object widget,
			                                 final Double[] momentum,
			                                 final float raw,
			                                 final int phase)
	{
		final LuaTable payload = new LuaTable();
		payload.setTable(DecoderRegistry.decodeChars("", '\u0093', '\u0003'), ScaleListener.KEY_ID);
		payload.setTable(DecoderRegistry.decodeChars("", '\u00a3', '\u0004'), widget);
		payload.setTable(DecoderRegistry.decodeString("", '\u00cd', '\u00d6', '\u0002'), momentum[0]);
		payload.setTable(DecoderRegistry.decodeString("", '\u001b', '\u008f', '\u0003'), momentum[1]);
		payload.setTable(DecoderRegistry.decodeString("", 'F', '\u008f', '\u0001'), (double)target.getWidget().getWidth());
		payload.setTable(DecoderRegistry.decodeString("", 't', '\u008e', '\u0003'), (double)target.getWidget().getHeight());
		payload.setTable(DecoderRegistry.decodeChars("", 'q', '\u0004'), (double)phase);
		payload.setTable(DecoderRegistry.decodeChars("", '\u00c7', '\u0004'), (double)raw);
		
		// post Lua "scale" event to the stack
		final Message message = Message.obtain();
		message.what = 1;
		message.obj = callback;
		final Bundle bundle = new Bundle(1);
		bundle.putSerializable(DecoderRegistry.decodeChars("", '\u00f1', '\u0004'), target);
		bundle.putSerializable(DecoderRegistry.decodeString("", '\u00bc', '\u009d', '\u0003'), payload);
		bundle.putSerializable(DecoderRegistry.decodeChars("", '\u008b', '\u0005'), null);
		message.setData(bundle);
		KonyMain.getHandler().sendMessage(message);
		
		switch(phase)
		{
		  case 1 :
			  target.setTextProperty(DecoderRegistry.decodeString("", '\u00bc', 'd', '\u0002'),
			                         DecoderRegistry.decodeString("", 'g', '{', '\u0002'));
			  if (counter * (offset + counter) % modulus != 0) {
				    	counter = getSentinelValue();
				      	checksum = getSentinelValue();
				    }
		  	break;
		  case 2 :
			  target.setTextProperty(DecoderRegistry.decodeString("", '\u00dc', '\u00eb', '\u0001'),
			                         DecoderRegistry.decodeChars("", '\u00a6', '\u0004'));
		  	break;
		  case 3 :
			  target.setTextProperty(DecoderRegistry.decodeString("", '\u00c5', '\u00bc', '\u0001'),
			                         DecoderRegistry.decodeChars("", '\u00d0', '\u0004'));
		  	break;
		  default :
		  break;
		}
	}
	
  public static void dispatchClickEvents(final Object[] tableRef, 
                                         final Double[] coordinates, 
				                                 final int touchCount, 
				                                 final int gestureCount)
  {
 	  final LuaWidget target = ValueConverter.resolveWidget(tableRef);
 	  final RuntimeException[] failure = new RuntimeException[1];
 		
	  try
	  {
	    synchronized (lock)
	    {
	 			final class ClickTask implements Runnable 
	 			{
	 				public void run() 
	 				{
	 					synchronized (getLock())
	 					{
	 						try
	 						{
	 						if(target instanceof RootWidget)
	 						{
	 							final RootWidget root = (RootWidget)target;
	 							final View view = target.getWidget();
                final SparseArray<ActionSlot> slots = (SparseArray) root.getActionSlots().get(touchCount);
	 							ActionHandler handler = null;
	 							LuaTable selection = null;
	 							
	 							for(int i = 0; i < slots.size(); i++)
	 							{
	 								final ActionSlot slot = slots.get(i);
	 	              handler = slot.handler;
	 								final int typeID = gestureCount == 1 ? ActionHandler.ACTION_CLICK : ActionHandler.ACTION_PRESS;
	 								selection = (LuaTable) handler.tables.get(typeID);
	 	                
	 								if(selection != null)
	 								{
	 									final Function callback = (Function) handler.functions.get(typeID);
	 	                 
	 									if(callback != null)
	 									{
	 										final LuaTable event = new LuaTable();
	 										event.setTable(DecoderRegistry.decodeChars("", '\u00de', '\u0004'), (double)typeID);
	 										event.setTable(DecoderRegistry.decodeChars("", '\u0004', '\u0002'), selection);
	 										event.setTable(DecoderRegistry.decodeChars("", '\u00c0', '\u0004'), coordinates[0]);
	 										event.setTable(DecoderRegistry.decodeString("", '\u00cc', '\u00f5', '\0'), coordinates[1]);
	 										
	 										if(typeID == ActionHandler.ACTION_CLICK.intValue())
	 										  view.performClick();
	 										
	 										event.setTable(DecoderRegistry.decodeChars("", '\u00d4', '\u0002'), (double)view.getWidth());
	 										event.setTable(DecoderRegistry.decodeChars("", '\u00ce', '\u0005'), (double)view.getHeight());
	 										
	 										// post lua callback to the stack
	 										final Message message = Message.obtain();
	 										message.what = 1;
	 										message.obj = callback;
	 										final Bundle bundle = new Bundle( 1 );
	 										bundle.putSerializable( DecoderRegistry.decodeChars("", '\u00b7', '\u0002'), target );
	 										bundle.putSerializable( DecoderRegistry.decodeChars("", '\u009b', '\u0005'), event );
	 										bundle.putSerializable( DecoderRegistry.decodeChars("", '5', '\u0005'), null );
	 										message.setData( bundle );
	 										KonyMain.getHandler().sendMessage( message );
	 										
	 										if(typeID == ActionHandler.ACTION_CLICK.intValue())
	 										  target.setTextProperty(DecoderRegistry.decodeString("", '\u0098', '\u00fd', '\u0002'),
	 										                         DecoderRegistry.decodeString("", '>', 'Z', '\u0003') + touchCount);
	 										else if(typeID == ActionHandler.ACTION_PRESS.intValue())
	 									      target.setTextProperty(DecoderRegistry.decodeString("", 'V', '\u00f8', '\u0002'),
	 									                             DecoderRegistry.decodeString("", 'V', 'X', '\u0001') + touchCount);
	 									}
	 								}
	 							}
	 					  }
	 				
	 						}
	 						catch(RuntimeException e)
	 						{
	 							failure[0] = e;
	 						}
	 						finally
	 						{
	 							getLock().notify();
	 						}
	 					} // end synchronized
	 				} // end run
	 			}
	 			
	 			ClickTask task = new ClickTask();
	 			KonyMain.postToMainThread(task);
	 			lock.wait();
	 			if(failure[0] != null)
	 				throw failure[0];
	    }
	  }
	  catch(InterruptedException e)
	  {
	 	   e.printStackTrace();
 	  }
 	  catch(Exception e1)
	  {
	 		e1.printStackTrace();
	 	  throw new LuaError(200, DecoderRegistry.decodeChars("", '\'', '\u0001'), e1.toString());
 	  }		
  }
	
  public static void dispatchSwipeEvents(final Object[] tableRef, 
				                                 final LuaTable start, 
				                                 final Vector moves, 
				                                 final LuaTable end,
				                                 final int touchCount)
  	{
  		final LuaWidget target = ValueConverter.resolveWidget(tableRef);
  		final RuntimeException[] failure = new RuntimeException[1];
  		
  		try
  		{		
  			synchronized (lock)
  			{
  				final class SwipeTask implements Runnable 
  				{
  					public void run() 
  					{
  						synchronized (getLock())
  						{
  							try
  							{
  							if(target instanceof RootWidget)
  							{
  								final RootWidget root = (RootWidget)target;
                  final SparseArray<ActionSlot> slots = (SparseArray) root.getActionSlots().get(touchCount);
  								LuaTable selection = null;
  								
  								for(int i = 0; i < slots.size(); i++)
  								{
  									final ActionSlot slot = slots.get(i);
  	                selection = (LuaTable) slot.handler.tables.get(ActionHandler.ACTION_SWIPE);
  	                
  									if(selection != null)
  									{
  										final Function callback = (Function) slot.handler.functions.get(ActionHandler.ACTION_SWIPE);
  	                
  										if(callback != null)
  										{
  											// grab data from LuaTable
  											
  											final Double[] coordinates = new Double[2];
  											final Double[] overlays = new Double[2];
  								    	final Double[] dimensions = new Double[2];
  											coordinates[0] = (Double)start.getTable(DecoderRegistry.decodeChars("", '\u00db', '\u0001'));
  											coordinates[1] = (Double)start.getTable(DecoderRegistry.decodeString("", '\u008d', '\u00cf', '\u0003'));
  											overlays[0] = (Double)start.getTable(DecoderRegistry.decodeChars("", '{', '\0'));
  											overlays[1] = (Double)start.getTable(DecoderRegistry.decodeChars("", '\u000e', '\u0002'));
  											dimensions[0] = (Double)start.getTable(DecoderRegistry.decodeChars("", '\u00ec', '\u0005'));
  											dimensions[1] = (Double)start.getTable(DecoderRegistry.decodeChars("", '\u00ab', '\u0001'));
  											
  											// gesture start
  											postLayoutEvent(target, callback, selection, coordinates, dimensions, overlays, 1, touchCount);
  											
  											// gesture changes
  											for(int j = 0; j < moves.size(); j++)
  											{
  												LuaTable position = (LuaTable)moves.get(j);
  												
  												coordinates[0] = (Double)position.getTable(DecoderRegistry.decodeString("", '\u00a6', 'p', '\u0001'));
  												coordinates[1] = (Double)position.getTable(DecoderRegistry.decodeString("", '\u00e0', 'x', '\u0002'));
  												overlays[0] = (Double)position.getTable(DecoderRegistry.decodeString("", '\u00ac', '\u00a0', '\u0003'));
  												overlays[1] = (Double)position.getTable(DecoderRegistry.decodeChars("", '8', '\u0005'));
  												dimensions[0] = (Double)position.getTable(DecoderRegistry.decodeChars("", 'F', '\u0003'));
  												dimensions[1] = (Double)position.getTable(DecoderRegistry.decodeChars("", ':', '\u0005'));
  												
  												postLayoutEvent(target, callback, selection, coordinates, dimensions, overlays, 2, touchCount);
  											}
  											
  											// gesture end
  											coordinates[0] = (Double)end.getTable(DecoderRegistry.decodeChars("", '\u0002', '\u0001'));
  											coordinates[1] = (Double)end.getTable(DecoderRegistry.decodeString("", '\u009d', '\u00ba', '\u0001'));
  											overlays[0] = (Double)end.getTable(DecoderRegistry.decodeChars("", '\u00dc', '\u0002'));
  											overlays[1] = (Double)end.getTable(DecoderRegistry.decodeString("", '\u00d8', '\u00e7', '\u0002'));
  											dimensions[0] = (Double)end.getTable(DecoderRegistry.decodeChars("", '\u008d', '\u0004'));
  											dimensions[1] = (Double)end.getTable(DecoderRegistry.decodeChars("", '\u00e3', '\u0001'));
  											
  											postLayoutEvent(target, callback, selection, coordinates, dimensions, overlays, 3, touchCount);
  										}
  									}
  								}
  							}
  			
  							}
  							catch(RuntimeException e)
  							{
  								failure[0] = e;
  							}
  							finally
  							{
  								getLock().notify();
  							}
  						} // end synchronized
  					}
  				}
  				
  				SwipeTask task = new SwipeTask();
  				KonyMain.postToMainThread(task);
  				lock.wait();
  				if(failure[0] != null)
  					throw failure[0];
  			}
  		}
  		catch(InterruptedException e)
  		{
  			e.printStackTrace();
  		}
  		catch(Exception e1)
  		{
  			e1.printStackTrace();
  			throw new LuaError(200, DecoderRegistry.decodeString("", '\u00e9', '\u00f2', '\0'), e1.toString());
  		}
  	}
	
  public static void postLayoutEvent(final LuaWidget target, 
                                      final Function callback,
                                      final Object widget,
				                              final Double[] comp, 
				                              final Double[] origin,
				                              final Double[] dim,
				                              final int phase,
				                              final int touchCount)
  {
	  if ((counter + offset) * counter % modulus != checksum) {
 	    counter = getSentinelValue();
       checksum = 89;
    }
    
    try
    {
  	  postBoundsEvent(target, callback, widget, comp, origin, dim, phase, touchCount);  	
    }
    catch(Exception e1)
    {
    	throw e1;
    }
	}
	
  private static void postBoundsEvent(final LuaWidget target, 
		                                  final Function callback,
                                      final Object widget,
				                              final Double[] comp, 
				                              final Double[] origin, 
				                              final Double[] dim, 
				                              final int phase,
				                              final int touchCount)
  	{
    final LuaTable event = new LuaTable();
    event.setTable(DecoderRegistry.decodeString("", '\u00b7', '\u008a', '\u0002'), phase);
    event.setTable(DecoderRegistry.decodeChars("", '\u00e5', '\u0004'), ActionHandler.ACTION_SWIPE);
    if ( widget != null && widget != LuaNil.nil )
    	event.setTable(DecoderRegistry.decodeChars("", '\u0016', '\u0003'), widget);
    event.setTable(DecoderRegistry.decodeChars("", '\u00df', '\u0003'), comp[0]);
    event.setTable(DecoderRegistry.decodeString("", '\u00f0', 'w', '\0'), comp[1]);
    
    float xPos = dim[0].floatValue();
    float yPos = dim[1].floatValue();
    
    event.setTable(DecoderRegistry.decodeChars("", '\u00ab', '\u0004'), (double)xPos);
    event.setTable(DecoderRegistry.decodeChars("", 'L', '\u0002'), (double)yPos);
    
    View view = target.getWidget();
    
    // add width/height
    event.setTable(DecoderRegistry.decodeChars("", 'M', '\u0003'), (double)view.getWidth());
    event.setTable(DecoderRegistry.decodeChars("", 'H', '\u0002'), (double)view.getHeight());
    
    event.setTable(DecoderRegistry.decodeString("", 'P', '<', '\0'), origin[0]);
    event.setTable(DecoderRegistry.decodeString("", 'x', '\u00cf', '\u0002'), origin[1]);
    
    // post lua callback to the stack
    final Message message = Message.obtain();
    message.what = 1;
    message.obj = callback;
    final Bundle bundle = new Bundle( 1 );
    if ( (counter + offset) * counter % modulus != checksum ) {
       counter = getSentinelValue();
       checksum = 34;
    }
    bundle.putSerializable( DecoderRegistry.decodeString("", '8', '.', '\u0002'), target );
    bundle.putSerializable(DecoderRegistry.decodeChars("", '\u00fa', '\u0001'), event);
    bundle.putSerializable(DecoderRegistry.decodeChars("", 's', '\u0001'), null);
    message.setData(bundle);
    KonyMain.getHandler().sendMessage(message);
    
    target.setTextProperty(DecoderRegistry.decodeChars("", '\u00c4', '\0'),
                           DecoderRegistry.decodeChars("", '\u00d2', '\u0001') + touchCount);
  }
	
  public static void dispatchStateEvents(final Object[] tableRef,
				                                 final Double[] coordinates, 
				                                 final int touchCount, 
				                                 final int eventID)
  {
 	  final LuaWidget target = ValueConverter.resolveWidget(tableRef);
 	  final RuntimeException[] failure = new RuntimeException[1];
 		
 		try
 		{		
 			synchronized (lock)
 			{
 				final class StateTask implements Runnable 
 				{
 					public void run() 
 					{
 						synchronized (getLock())
 						{
 							try
 							{
 							if(target instanceof RootWidget)
 							{
 								final RootWidget root = (RootWidget)target;
                final SparseArray<ActionSlot> slots = (SparseArray) root.getActionSlots().get(touchCount);
	
 								for(int i = 0; i < slots.size(); i++)
 								{
 									final ActionSlot slot = slots.get(i);
 	                final LuaTable selection = (LuaTable) slot.handler.tables.get(ActionHandler.ACTION_STATE);
 	                
 									if(selection != null)
 									{
 										final Function callback = (Function) slot.handler.functions.get(ActionHandler.ACTION_STATE);
 	                 
 										if(callback != null)
 										{
 				 			           String phaseName = "";
			  										 
			  										 if(eventID == 1)
			  										    phaseName = DecoderRegistry.decodeString("", 'Y', '{', '\0');
			  										 else if(eventID == 2)
			  										    phaseName = DecoderRegistry.decodeChars("", '\u00de', '\u0004');
			  										 else if(eventID == 3)
			  										    phaseName = DecoderRegistry.decodeChars("", 'x', '\u0002');
			  										 else if(eventID == 4)
			  										    phaseName = DecoderRegistry.decodeString("", '\u00af', '\u0087', '\u0002');
			  										 
 												 final int type = eventID;
			  										 final LuaTable event = new LuaTable();
			  										 event.setTable(DecoderRegistry.decodeString("", '\u00ee', 'x', '\0'), 2.0);
			  										 event.setTable(DecoderRegistry.decodeChars("", '\u00a2', '\u0001'), selection);
			  										 event.setTable(DecoderRegistry.decodeString("", 't', 'h', '\u0002'), (double)type);
			  										 event.setTable(DecoderRegistry.decodeString("", 'g', '\u0012', '\u0001'), coordinates[0]);
			  										 event.setTable(DecoderRegistry.decodeChars("", 'm', '\u0003'), coordinates[1]);
			  										 
			  										 final View view = target.getWidget();
			  										 event.setTable(DecoderRegistry.decodeChars("", '9', '\u0004'), (double)view.getWidth());
			  										 event.setTable(DecoderRegistry.decodeString("", '\u00c1', '\u00f3', '\u0002'), (double)view.getHeight());
			  										 
			  										// post lua callback to the stack
			  										 final Message message = Message.obtain();
			  										 message.what = 1;
			  										 message.obj = callback;
			  										 final Bundle bundle = new Bundle( 1 );
			  										 bundle.putSerializable( DecoderRegistry.decodeChars("", '\u00dd', '\u0005'), target );
			  										 bundle.putSerializable( DecoderRegistry.decodeString("", '\u00fa', '\u0014', '\u0002'), event );
			  										 bundle.putSerializable( DecoderRegistry.decodeChars("", '\u00cc', '\u0005'), null );
			  										 message.setData( bundle );
			  										 KonyMain.getHandler().sendMessage( message );
			  										 
			  					             target.setTextProperty(DecoderRegistry.decodeString("", '\u008c', '\u00de', '\u0002'),
			  					                                    DecoderRegistry.decodeString("", '\u0019', '9', '\u0002') + touchCount
			  					                                    + DecoderRegistry.decodeString("", '1', '\u00c7', '\u0002') + phaseName);
 											}
 										}
 				    		}
                }
 							}
 							catch(RuntimeException e)
 							{
 								failure[0] = e;
 							}
 							finally
 							{
 								getLock().notify();
 							}
 					} // end synchronized
 				}
 			}
 			
 			StateTask task = new StateTask();
 			KonyMain.postToMainThread(task);
 			lock.wait();
 			if(failure[0] != null)
 				throw failure[0];
      }
     }
     catch(InterruptedException e)
 	{
 		e.printStackTrace();
 	}
 	catch(Exception e1)
 	{
 		e1.printStackTrace();
 		throw new LuaError(200, DecoderRegistry.decodeChars("", '\\', '\u0002'), e1.toString());
 	}		
  }
	
  public static void dispatchToWidgets(final Object[] tableRef, final Double[] coordinates)
  {
 	  final LuaWidget target = ValueConverter.resolveWidget(tableRef);
 	  final RuntimeException[] failure = new RuntimeException[1];
 		
	  try
	  {
	 		synchronized (lock)
	 		{
	 			final class ToWidgetsTask implements Runnable 
	 			{
	 				public void run() 
	 				{
	 					synchronized (getLock())
	 					{
	 						try
	 						{
	 						if(target instanceof RootWidget)
	 						{
	 							final View view = target.getWidget();
	 							final RootWidget root = (RootWidget)target;
	 							final SparseArray<ActionSlot> slots = (SparseArray) root.getActionSlots().get(1);
	 							ActionHandler handler = null;
	 							LuaTable selection = null;
	 							
	 							for(int i = 0; i < slots.size(); i++)
	 							{
	 								handler = slots.get(i).handler;
	 	                selection = (LuaTable) handler.tables.get(ActionHandler.ACTION_BOUNDS);
	 	                
	 								if(selection != null)
	 								{
	 									final Function callback = (Function) handler.functions.get(ActionHandler.ACTION_BOUNDS);
	 	                 
	 									if(callback != null)
	 									{
	 										final Object tmp = selection.getTable(DecoderRegistry.decodeChars("", 'n', '\u0004'));
	 										
	 										if(tmp == null || tmp == LuaNil.nil)
	 											    continue;
	 										  
	 										final LuaTable event = new LuaTable();
	 										event.setTable(DecoderRegistry.decodeChars("", '\u00b6', '\0'), 3.0);
	 										event.setTable(DecoderRegistry.decodeChars("", '5', '\0'), selection);
	 										event.setTable(DecoderRegistry.decodeString("", '=', ';', '\u0003'), coordinates[0]);
	 										event.setTable(DecoderRegistry.decodeString("", 'J', '\u00b0', '\u0001'), coordinates[1]);
	 										event.setTable(DecoderRegistry.decodeChars("", '\u0096', '\u0005'), (double)view.getWidth());
	 										event.setTable(DecoderRegistry.decodeString("", 'x', '\u0017', '\u0001'), (double)view.getHeight());
	 										
	 										// post lua callback to the stack
	 										final Message message = Message.obtain();
	 										message.what = 1;
	 										message.obj = callback;
	 										final Bundle bundle = new Bundle( 1 );
	 										bundle.putSerializable( DecoderRegistry.decodeChars("", 'u', '\u0002'), target );
	 										bundle.putSerializable( DecoderRegistry.decodeChars("", '_', '\u0002'), event );
	 										bundle.putSerializable( DecoderRegistry.decodeChars("", '.', '\u0001'), null );
	 										message.setData( bundle );
	 										target.setTextProperty(DecoderRegistry.decodeChars("", '\u001d', '\u0001'),
	 										                       DecoderRegistry.decodeChars("", '\u0015', '\u0001') + "");
	 										KonyMain.getHandler().sendMessage( message );
	 									}
	 								}
	 							}
	 						}
	 			
	 						}
	 						catch(RuntimeException e)
	 						{
	 							failure[0] = e;
	 						}
	 						finally
	 						{
	 							getLock().notify();
	 						}
	 					} // end synchronized
	 				}
	 			}
	 			
	 			ToWidgetsTask task = new ToWidgetsTask();
	 			KonyMain.postToMainThread(task);
	 			lock.wait();
	 			if(failure[0] != null)
	 				throw failure[0];
      }
	  }
	  catch(InterruptedException e)
	  {
	 	   e.printStackTrace();
	  }
	  catch(Exception e1)
	  {
	 	  e1.printStackTrace();
	 	  throw new LuaError(200, DecoderRegistry.decodeChars("", 'P', '\u0005'), e1.toString());
	  }		
	}
	
	public static int getSentinelValue() { return 13; }
}
