package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.libintf.Library;
import com.solvavo.vmintf.KonyJSVM;

public class ServiceLibrary implements Library{

	private static String primaryText =  StringDecoder.decodeString("", '\u008c', '7', '\u0000');
	private static String secondaryText = StringDecoder.decodeString("", '\u0086', '\u0017', '\u0003');;
	private String[] methodNames = new String[]{
		StringDecoder.decodeChars("" , '\u00d5', '\u0004') ,
		

	};

	@Override
	public Object[] execute(int methodIndex,Object[] params) {
		
		KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А( 1, StringDecoder.decodeString("", 'T', 'U', '\u0001') ,StringDecoder.decodeChars("", '\u00cc', '\u0001') +methodNames[methodIndex] );
		KonyJSObject obj = null;
		Object[] retVal = null;

		switch(methodIndex)
		{
		
		case 0:
				obj= (KonyJSObject)KonyJSVM.createJSObject( StringDecoder.decodeString("", '\u00dc', '\u0086', '\u0003'), params );
				KonyApplication.bЕ041504150415Е0415Е0415().bАА0410АА04100410А( 1, StringDecoder.decodeString("", '\u0093', '\u00b1', '\u0002')  ,StringDecoder.decodeString("", '\u00b2', '\u00cc', '\u0003') +methodNames[methodIndex] );
				break;

	
		}
		return obj!=null?(new Object[]{obj}):retVal;
	}	
	
	
	public String[] getMethods()
	{
		return this.methodNames;
	}

	public String getNameSpace()
	{
		return StringDecoder.decodeChars("" , '\f', '\u0001');
	}
}
