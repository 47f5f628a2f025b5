package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.HashMap;

public class KonyLibraryBridge2 implements Library
{
  public static final String[] methodNames;
  static
  {
   KonyLibraryBridge2.namespaceText = "";
   KonyLibraryBridge2.namespaceText=StringDecoder.decodeChars(KonyLibraryBridge2.namespaceText,'\u001d','\u0003');
   
   methodNames = new String[]{ 
   StringDecoder.decodeString("",'\u0013','0','\u0003'),
   StringDecoder.decodeString("",'\u00c7','6','\u0001'),
   StringDecoder.decodeChars("",'i','\u0002'),
   StringDecoder.decodeString("",'j','\u0099','\u0003'),
   StringDecoder.decodeChars("",'\u00db','\u0003'),
   StringDecoder.decodeString("",'\u0003','\n','\0'),
   StringDecoder.decodeChars("",'X','\u0001'),
   StringDecoder.decodeChars("",'\u0094','\u0003'),
   StringDecoder.decodeChars("",'\u00a9','\u0001'),
   StringDecoder.decodeString("",'d','\u00aa','\u0002'),
   StringDecoder.decodeChars("",'#','\u0003'),
   StringDecoder.decodeChars("",'H','\u0005'),
   StringDecoder.decodeString("",'!','M','\u0003'),
   StringDecoder.decodeChars("",'\u00a7','\0'),
   StringDecoder.decodeString("",'\u0088','\u00de','\0'),
   StringDecoder.decodeChars("",'8','\u0002'),
   StringDecoder.decodeString("",'M','\u00ef','\u0002'),
   StringDecoder.decodeChars("",'\u0093','\u0001'),
   StringDecoder.decodeChars("",'{','\0'),
   StringDecoder.decodeString("",' ','\u00b0','\0'),
   StringDecoder.decodeString("",'y','\u007f','\u0001')};
  }
  private HashMap<String,Integer> methodIds=ArgConverter.buildMethodIds(this);
  public static String namespaceText;
  
  private Object[] dispatch(int methodId, Object[] args)
  {
    if (methodId == methodIds.get(StringDecoder.decodeString("",'\u00b5','G','\u0001')).intValue())
    {
      KonyApplication.getLogger().log(0,StringDecoder.decodeChars("",'\u00c5','\0'),StringDecoder.decodeChars("",'\u00ad','\0'));
      if (args == null || args.length != 3)
        throw new LuaError(StringDecoder.decodeChars("",'\u0002','\u0003'), 11001);
      int n0 = ((Double)ArgConverter.convertArg(args[1], 1)).intValue();
      boolean b1 = ((Boolean)ArgConverter.convertArg(args[2], 0)).booleanValue();
      ((TableHandle)args[0]).configure( n0,  b1 );
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeString("",'S','\u001a','\u0001')).intValue())
    {
      KonyApplication.getLogger().log(0,StringDecoder.decodeChars("",'8','\0'),StringDecoder.decodeChars("",'\u00f0','\u0001'));
      if (args == null || args.length != 4)
        throw new LuaError(StringDecoder.decodeString("",'\u00b0','\u00b4','\u0002'), 11001);
      boolean b2 = ((Boolean)ArgConverter.convertArg(args[2], 0)).booleanValue();
      boolean b3 = ((Boolean)ArgConverter.convertArg(args[3], 0)).booleanValue();
      ((TableHandle)args[0]).populate( (LuaTable)args[1], b2, b3 );
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeString("",'7','h','\u0001')).intValue())
    {
      KonyApplication.getLogger().log(0,StringDecoder.decodeChars("",'\u00c1','\u0004'),StringDecoder.decodeChars("",':','\u0003'));
      if (args == null || args.length != 2)
        throw new LuaError(StringDecoder.decodeString("",'\u009b','\u00b4','\0'), 11001);
      ((TableHandle)args[0]).attach( (LuaTable)args[1], true );
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeString("",'\u00f2','O','\0')).intValue())
    {
      KonyApplication.getLogger().log(0,StringDecoder.decodeString("",'\'','\u0094','\u0002'),StringDecoder.decodeChars("",';','\u0003'));
      if (args == null || args.length != 2)
        throw new LuaError(StringDecoder.decodeString("",'\u00e7','\u00b4','\u0002'), 11001);
      ((TableHandle)args[0]).register( (String)args[1] );
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeChars("",'\u00bd','\u0004')).intValue())
    {
      KonyApplication.getLogger().log(0,StringDecoder.decodeString("",'\u00a5','\u00d6','\u0003'),StringDecoder.decodeString("",'\u001d','\u0092','\u0003'));
      if (args == null || args.length < 1)
        throw new LuaError(StringDecoder.decodeString("",'\u00d1','\u00a2','\u0002'), 11001);
      ((TableHandle)args[0]).load( args.length==2 ? (LuaTable)args[1] : null );
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeString("",'\u00b0','t','\u0003')).intValue())
    {
      KonyApplication.getLogger().log(0,StringDecoder.decodeString("",'=','y','\u0001'),StringDecoder.decodeChars("",'5','\u0005'));
      if (args == null || args.length < 1)
        throw new LuaError(StringDecoder.decodeChars("",'\u00e4','\u0002'), 11001);
      return new Object[] { ((TableHandle)args[0]).fetch() };
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeChars("",'\u0096','\0')).intValue())
    {
      KonyApplication.getLogger().log(0,StringDecoder.decodeChars("",'\u00ce','\0'),StringDecoder.decodeChars("",'5','\u0002'));
      if (args == null || args.length != 1)
        throw new LuaError(StringDecoder.decodeString("",'\u00cb','\u00ab','\u0002'), 11001);
      ((TableHandle)args[0]).reset( );
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeString("",'(','\u00aa','\u0002')).intValue())
    {
      KonyApplication.getLogger().log(0,StringDecoder.decodeChars("",'`','\u0001'),StringDecoder.decodeString("",'\u0010','\u00fe','\u0003'));
      if (args == null || args.length <= 1 || !(args[1] instanceof LuaTable) )
        throw new LuaError(StringDecoder.decodeString("",'\u00a7','?','\u0002'), 11001);
      ((TableHandle)args[0]).bind( (LuaTable)args[1], true );
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeString("",'=','r','\0')).intValue())
    {
      KonyApplication.getLogger().log(0,StringDecoder.decodeChars("",'\u008a','\0'),StringDecoder.decodeString("",'t','\u00be','\u0002'));
      if (args == null || args.length <= 1 || args[1] == null || args[1] == LuaNil.nil )
        throw new LuaError(StringDecoder.decodeChars("",'\u00b5','\u0005'), 11001);
      ((TableHandle)args[0]).removeKey( args[1].toString() );
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeString("",'\u00db','\n','\0')).intValue())
    {
      KonyApplication.getLogger().log(0,StringDecoder.decodeChars("",'\u0097','\0'),StringDecoder.decodeChars("",'Q','\u0001'));
      if (args == null || args.length <= 1 || !(args[1] instanceof LuaTable) )
        throw new LuaError(StringDecoder.decodeChars("",'Y','\u0004'), 11001);
      ((TableHandle)args[0]).attachAll( (LuaTable)args[1], true );
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeChars("",'\u0096','\u0002')).intValue())
    {
      KonyApplication.getLogger().log(0,StringDecoder.decodeChars("",'\u000b','\u0005'),StringDecoder.decodeChars("",'\u0092','\0'));
      if (args == null || args.length <= 1 || args[1] == null || args[1] == LuaNil.nil )
        throw new LuaError(StringDecoder.decodeChars("",'d','\u0004'), 11001);
      ((TableHandle)args[0]).unregisterKey( args[1].toString() );
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeString("",'I','\u00de','\u0003')).intValue())
    {
      KonyApplication.getLogger().log(0,StringDecoder.decodeChars("",'\u00e7','\u0002'),StringDecoder.decodeString("",'\u009c','7','\0'));
      if (args == null || args.length <= 1 || !(args[1] instanceof LuaTable) )
        throw new LuaError(StringDecoder.decodeChars("",'\u00e7','\u0001'), 11001);
      ((TableHandle)args[0]).detach( (LuaTable)args[1] );
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeChars("",'q','\u0004')).intValue())
    {
      KonyApplication.getLogger().log(0,StringDecoder.decodeChars("",':','\u0002'),StringDecoder.decodeChars("",'A','\u0001'));
      if (args == null || args.length <= 1 || !(args[1] instanceof LuaTable) )
        throw new LuaError(StringDecoder.decodeString("",'\u00fc','\u0005','\u0002'), 11001);
      ((TableHandle)args[0]).clear( (LuaTable)args[1] );
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeChars("",'\u00ba','\u0003')).intValue())
    {
      KonyApplication.getLogger().log(0,StringDecoder.decodeChars("",'R','\u0005'),StringDecoder.decodeString("",'\u00e1','\u008a','\u0002'));
      if (args == null || args.length <= 1 || !(args[1] instanceof LuaTable) )
        throw new LuaError(StringDecoder.decodeString("",'\u00a5','\u00ea','\u0002'), 11001);
      ((TableHandle)args[0]).sync( (LuaTable)args[1] );
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeString("",'\u00fe','\u00ba','\u0003')).intValue())
    {
      KonyApplication.getLogger().log(0,StringDecoder.decodeString("",'\u00b5','\u00a0','\u0001'),StringDecoder.decodeString("",'E','$','\u0002'));
      if (args == null || args.length <= 1 || !(args[1] instanceof LuaTable) )
        throw new LuaError(StringDecoder.decodeChars("",'\u00ea','\u0003'), 11001);
      ((TableHandle)args[0]).merge( (LuaTable)args[1] );
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeChars("",'\u0094','\u0001')).intValue())
    {
      KonyApplication.getLogger().log(0,StringDecoder.decodeString("",'\u0083','f','\0'),StringDecoder.decodeChars("",'m','\u0005'));
      if (args == null || args.length <= 1 || !(args[1] instanceof LuaTable) )
        throw new LuaError(StringDecoder.decodeChars("",'\u00a1','\u0004'), 11001);
      ((TableHandle)args[0]).prune( (LuaTable)args[1] );
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeString("",'}','\u00dc','\u0003')).intValue())
    {
      KonyApplication.getLogger().log(0,StringDecoder.decodeChars("",'\u0082','\u0002'),StringDecoder.decodeString("",'G','\u00ba','\u0001'));
      if (args == null || args.length <= 1 || !(args[1] instanceof LuaTable) )
        throw new LuaError(StringDecoder.decodeChars("",'M','\u0003'), 11001);
      ((TableHandle)args[0]).flush( (LuaTable)args[1] );
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeString("",'L','\u00c1','\u0002')).intValue())
    {
      KonyApplication.getLogger().log(0,StringDecoder.decodeChars("",'\u00b3','\u0004'),StringDecoder.decodeString("",'\u009f','\u00c2','\0'));
      if (args == null || args.length <= 2 || !(args[1] instanceof Boolean) || !(args[2] instanceof LuaTable) )
        throw new LuaError(StringDecoder.decodeString("",'\u0090','2','\u0001'), 11001);
      ((TableHandle)args[0]).applyState( (Boolean)args[1], (LuaTable)args[2] );
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeChars("",'\u00b4','\u0002')).intValue())
    {
      KonyApplication.getLogger().log(1,StringDecoder.decodeChars("",'.','\u0005'),StringDecoder.decodeChars("",'a','\u0002'));
      if (args == null || args.length <= 1 || ((!(args[1] instanceof String) && args[1] != null && args[1] != LuaNil.nil )) )
      { KonyApplication.getLogger().log(1,StringDecoder.decodeChars("",'\u00d0','\u0005'),StringDecoder.decodeChars("",'\u00c9','\u0004'));
        throw new LuaError(StringDecoder.decodeString("",'\u0093','\u00a6','\u0002'), 11001);
      }
      if (args.length > 2 && args[2] != LuaNil.nil)
      {
        if (!( args[2] instanceof Function))
        { KonyApplication.getLogger().log(1,StringDecoder.decodeString("",'\u009b','\u00cc','\u0001'),StringDecoder.decodeChars("",'\u00c3','\u0003'));
          throw new LuaError(StringDecoder.decodeChars("",'\u0015','\u0003'), 11001);
        }
        ((TableHandle)args[0]).assign( args[1] ,  args[2] );
      }
      else
        ((TableHandle)args[0]).assign( args[1] ,  null );
      KonyApplication.getLogger().log(1,StringDecoder.decodeChars("",'\u0090','\u0002'),StringDecoder.decodeString("",'\u008b','\u00ff','\0'));
	  return null;
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeChars("",'t','\0')).intValue())
    {
      if (args == null || args.length <= 1 || !(args[1] instanceof LuaTable) )
        throw new LuaError(StringDecoder.decodeChars("",'1','\u0004'), 11001);
      ((TableHandle)args[0]).compact( (LuaTable)args[1] );
    }
    else     if (methodId == methodIds.get(StringDecoder.decodeString("",'\u00e0','\u0097','\u0001')).intValue())
    {
      if (args == null || args.length <= 1 || !(args[1] instanceof LuaTable) )
        throw new LuaError(StringDecoder.decodeChars("",'"','\u0001'), 11001);
      ((TableHandle)args[0]).rebuild( (LuaTable)args[1] );
    }
    return null;
  }

  // Two methods are dispatched on the calling thread and return their result;
  // all others are handed to KonyMain to run later and return null.
  @Override
  public final Object[] execute(final int methodId, final Object[] args)
  {
    if (methodId == methodIds.get(StringDecoder.decodeString("",'&','\u0016','\0')).intValue()
     || methodId == methodIds.get(StringDecoder.decodeChars("",'\u00bb','\u0004')).intValue()) {
       final Object[] result = dispatch(methodId, args);
       return result;
    } else {
    KonyMain.postToMainThread(new Runnable() {
        @Override public void run() {
            dispatch(methodId, args);
        }
    });
    return null;
    }
  }

  @Override
  public String[] getMethods()
  {
      return methodNames;
  }
  
  @Override
  public String getNameSpace()
  {
      return StringDecoder.decodeChars("",'\u00c1','\u0004');
  }
}
