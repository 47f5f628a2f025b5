package app.tables;

import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;

import java.util.HashMap;

public class PlayerLibrary implements Library
{
  public static String nameSpace = "";
  public static final String methodNames[];
  private static Library delegate = null;
  private static HashMap<String , Integer> functionIndexes = null;

  @Override
  public Object[] execute(int index, Object[] args)
  {
    Object[] delegateArgs;
    switch(index)
    {
      case 0:
      {
        if (args != null && args[0] instanceof PlayerHandle)
        {
          Runnable playMedia = new Runnable()
          {
            public void run()
            {
              ((PlayerHandle)(args[0])).play();
            }
          };
          KonyMain.postToMainThread(playMedia);
        }
        
      }
        break;
      case 1:
      {
        if (args != null && args[0] instanceof PlayerHandle)
        {
          Runnable stopMedia = new Runnable()
          {
        
            public void run()
            {
              ((PlayerHandle)(args[0])).pause();
            }
          };
          KonyMain.postToMainThread(stopMedia);
        }
      }
        break;
      case 2:
    	 delegateArgs = null;
         if(args != null && args.length > 1 && args[0] instanceof PlayerHandle && args[1] != null)
         {
        	 delegateArgs = new Object[] {args[1]};     	 
         }
         // The delegate library and its function index map are created on first use
         if(delegate == null)
         {
        	 delegate = new ActionDispatcher(KonyMain.getAppContext());
        	 functionIndexes = ArgConverter.buildIndexMap(delegate);
         }
         String action = StringDecoder.decodeString("", '\u000b', '\u00d6', '\u0003');
         delegate.execute(functionIndexes.get(action), delegateArgs);
            break;
      case 3:
    	  if (args != null && args[0] instanceof PlayerHandle)
          {
             Runnable stopMedia = new Runnable()
           {
     
            public void run()
            {
              ((PlayerHandle)(args[0])).stop();
            }
          };
          KonyMain.postToMainThread(stopMedia);
          }
    	  break;
      case 4:
          if (args != null && args[0] instanceof PlayerHandle)
          {
            return new Object[]{((PlayerHandle) args[0]).getPosition()};
          }	  
        break;  
      case 5:
    	  if (args != null && args[0] instanceof PlayerHandle) {
  	        Runnable rewind = new Runnable()
  	      {
      
  	        public void run()
  	        {
  	          ((PlayerHandle)(args[0])).rewind();
  	        }
  	      };
  	      KonyMain.postToMainThread(rewind);
    	  }
              	  break;  	   	  
      case 6:
    	  if (args != null && args[0] instanceof PlayerHandle) {
  	        Runnable forward = new Runnable()
  	      {
      
  	        public void run()
  	        {
  	          ((PlayerHandle)(args[0])).skipForward();
  	        }
  	      };
  	      KonyMain.postToMainThread(forward);
    	  }
              break;      
      default:
      {
        throw new LuaError(StringDecoder.decodeString("", '-', '\u0007', '\000') , 108);
      }
    }
  
    return null;
  }

  @Override
  public String getNameSpace()

  {
    return StringDecoder.decodeString("", '\u00f6', '\u00a6', '\002');
  }

  @Override
  public String[] getMethods()
  {
    return methodNames;
  }

  static
  {
    nameSpace = StringDecoder.decodeString(nameSpace, '\u00fa', '\u009d', '\000');
   

    methodNames = new String[] { StringDecoder.decodeChars("", '?', '\001'), StringDecoder.decodeString("", '}', '~', '\002'), 
    							StringDecoder.decodeChars("", 'Q', '\001'), StringDecoder.decodeString("", '\u00ca','^', '\003')};
    
  
  }

}
