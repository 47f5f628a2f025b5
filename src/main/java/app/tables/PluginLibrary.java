package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;

public class PluginLibrary implements Library {
  public static final String[] methodNames;

  private static String fillPrefix = "";
  private static String fillSuffix = "";
  private static String fillMiddle = "";

  static {
    fillPrefix = StringDecoder.decodeChars(fillPrefix, (char) 205, (char) 0);
    fillSuffix = StringDecoder.decodeChars(fillSuffix, (char) 71, (char) 0);
    fillMiddle = StringDecoder.decodeChars(fillMiddle, (char) 176, (char) 2);
    methodNames = new String[] {
        StringDecoder.decodeChars("", 'u', '\u0005'),
        StringDecoder.decodeChars("", '^', '\u0001')
    };
  }

  @Override
  public Object[] execute(int methodIndex, Object[] args) {
    KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", 'U', '\u0003'),
        StringDecoder.decodeChars("", '\u00e0', '\u0005') + methodNames[methodIndex]);

    switch (methodIndex) {
      case 0:
        SessionHelper.dispatchBackKey();
        KonyApplication.getLogger().log(1,
            StringDecoder.decodeCharsWithKey("", '\u008d', 'l', '\u0001'),
            StringDecoder.decodeCharsWithKey("", '\u0005', 'O', '\u0003') + methodNames[methodIndex]);
        break;

      case 1:
        SessionHelper.setOrientation(((Double) args[0]).intValue());
        KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", 'Y', '\u0004'),
            StringDecoder.decodeChars("", 'E', '\u0004') + methodNames[methodIndex]);
        break;
    }

    WidgetWaiter.sleepMillis(ValueConverter.getCurrentIndex());
    return null;
  }

  @Override
  public String[] getMethods() {
    return methodNames;
  }

  @Override
  public String getNameSpace() {
    return StringDecoder.decodeChars("", '\u0081', '\u0004');
  }
}
