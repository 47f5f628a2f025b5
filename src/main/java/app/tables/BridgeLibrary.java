package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;

import java.util.ArrayList;

public class BridgeLibrary extends JSLibrary
{
	public static final String methodNames[];
	
	private static String decodedText1 = "";
	public static String decodedText2 = "";
	public static String decodedText3 = "";
	public static String decodedText4 = "";
	public static String decodedText5 = "";
	public static String decodedText6 = "";
	public static String decodedText7 = "";
	public static String decodedText8 = "";
	public static String decodedText9 = "";
    private static String suffix;
    public static String messagePrefix;
    public static String logTag;
    public static String separator;

	public BridgeLibrary()
	{
	}

	@Override
	public Object[] execute(int param, Object args[])
	{
		int i;
		Object ret[];
		i = param;
		ret = null;
		if (args != null && args.length != 0 && args[0] instanceof AudioRecorder) {
			// an instance from createInstance (the BridgeLibrary.2 part): start, release, stop
			AudioRecorder recorder = (AudioRecorder) args[0];
			switch (i) {
				case 0: recorder.start(); break;
				case 1: recorder.release(); break;
				case 2: recorder.stop(); break;
			}
			return null;
		}
		BridgeOperations kony = new BridgeOperations();
		KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", (char)155, (char)0), DecoderRegistry.decodeChars("", (char)133, (char)1) + methodNames[i]);
		switch (i) {
			case 0: // '\0'
				ret = (new Object[] {kony.invoke(args)});
				KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", '{', (char)0), DecoderRegistry.decodeChars("", (char)243, (char)3) + methodNames[i]);
				break;
			case 2: // '\002'
				kony.applyArgs(args);
				KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", (char)197, (char)243, (char)2), DecoderRegistry.decodeChars("", (char)244, (char)1) + methodNames[i]);
				break;
			case 4: // '\004'
				ArrayList<String> temp3 = kony.getValues();
				if(temp3!=null)
					ret = (new Object[] {temp3});
				KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", (char)156, (char)181, (char)1), DecoderRegistry.decodeString("", '-', (char)227, (char)0) + methodNames[i]);
				break;
			case 5: // '\005'
				kony.updateArgs(args);
				KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", (char)206, (char)5), DecoderRegistry.decodeString("", (char)224, 'N', (char)1) + methodNames[i]);
				break;
			case 6: // '\006'
				kony.handleArgs(args);
				KonyApplication.getLogger().log(1, DecoderRegistry.decodeChars("", (char)180, (char)0), DecoderRegistry.decodeString("", (char)219, (char)174, (char)1) + methodNames[i]);
				break;
			case 1: // '\001'
				ArrayList<String> temp1 = kony.getEntries();
				if(temp1!=null)
					ret = (new Object[] {temp1});
				KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", 'U', (char)205, (char)1), DecoderRegistry.decodeChars("", ';', (char)3) + methodNames[i]);
				break;
			case 3: // '\003'
				ArrayList<String> temp2 = kony.getItems();
				if(temp2!=null)
					ret = (new Object[] {temp2});
				KonyApplication.getLogger().log(1, DecoderRegistry.decodeString("", (char)223, (char)181, (char)0), DecoderRegistry.decodeChars("", (char)176, (char)0) + methodNames[i]);
				break;
			case 7: // '\007'
				KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("", ',', (char)5), DecoderRegistry.decodeString("", (char)16, (char)217, (char)1));
				break;
		}
		return ret;
	}

    @Override
    public Object createInstance(Object[] args, long handle) {
        return new AudioRecorder(args, handle);
    }

	@Override
	public String[] getMethods()
	{
		return methodNames;
	}

	@Override
	public String getNameSpace()
	{
		return "";
	}

	static 
	{
		decodedText1 = DecoderRegistry.decodeString(decodedText1, '_', (char)172, (char)3);
		decodedText2 = DecoderRegistry.decodeString(decodedText2, (char)202, (char)11, (char)0);
		decodedText3 = DecoderRegistry.decodeChars(decodedText3, (char)3, (char)2);
		decodedText4 = DecoderRegistry.decodeChars(decodedText4, (char)195, (char)0);
		decodedText5 = DecoderRegistry.decodeString(decodedText5, (char)21, (char)255, (char)0);
		decodedText6 = DecoderRegistry.decodeString(decodedText6, ')', 'd', (char)3);
		decodedText7 = DecoderRegistry.decodeString(decodedText7, (char)215, (char)17, (char)0);
		decodedText8 = DecoderRegistry.decodeString(decodedText8, (char)17, (char)179, (char)3);
		decodedText9 = DecoderRegistry.decodeString(decodedText9, 'D', (char)153, (char)3);
        logTag = "";
        messagePrefix = logTag;
        suffix = logTag;
        separator = logTag;
        logTag = StringDecoder.decode(logTag, '\u00b9', '\u0003');
        messagePrefix = StringDecoder.decodeExtended(messagePrefix, '\u0012', '\u00a0', '\u0001');
        separator = StringDecoder.decode(separator, '1', '\u0002');
        suffix = StringDecoder.decodeExtended(suffix, '\u009e', '0', '\u0002');
		methodNames = (new String[] {
			DecoderRegistry.decodeChars("", '~', (char)3),
			DecoderRegistry.decodeString("", '9', (char)94, (char)0),
			DecoderRegistry.decodeString("", (char)144, (char)238, (char)0),
			DecoderRegistry.decodeString("", 'e', (char)64, (char)0),
			DecoderRegistry.decodeString("", '@', (char)106, (char)2),
			DecoderRegistry.decodeChars("", (char)162, (char)1),
			DecoderRegistry.decodeChars("", '/', (char)3),
			DecoderRegistry.decodeChars("", 'x', (char)2)
		});
	}
}
