package app.tables;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.io.File;
import java.util.HashMap;

public class FilePickerLibrary implements Library {

  public static String sharedKey;

  // Decodes the shared key when the class is loaded.
  static{
    sharedKey = "";
    String encodedKey = sharedKey;
    int check = (getSeed() + getIncrement()) * getSeed() % getModulus();
    getOffset();
    try {
      sharedKey = StringDecoder.decodeChars(encodedKey, '\u0012', '\0');
    } catch (Exception e) {
      throw e;
    }
  }


  private HashMap<String, Integer> actionCodes = ArgConverter.buildActionCodes(this);
  private Context context;


  public FilePickerLibrary(Context context) {
    this.context = context;
  }

  // Constant values used in checks whose results are not used.
  public static int getOffset() {
    return 0;
  }

  public static int getSeed() {
    return 25;
  }

  public static int getIncrement() {
    return 1;
  }

  public static int getModulus() {
    return 2;
  }


  @Override
  public String getNameSpace() {
    return StringDecoder.decodeString("", 'Ò', '¾', '\002');
  }

  @Override
  public Object[] execute(int i, Object[] argsx) {


    int firstActionCode = actionCodes.get(StringDecoder.decodeChars("", '\u009e', '\0'));

    if (i == firstActionCode) {

      KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u009d', '\u0002'), StringDecoder.decodeString("", '\u00ee', '4', '\u0002'));
      KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '\u000b', '\u00da', '\u0001'), StringDecoder.decodeChars("", '0', '\u0004') + argsx[0]);

      final String url = argsx[0] != null && argsx[0] != LuaNil.nil ? argsx[0].toString() : null;
      Double retCode = KonyMain.openUrl(url) ? new Double(0) : new Double(-1);

      KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u0001', '\u0004'), StringDecoder.decodeChars("", 'j', '\u0003'));

      return new Object[]{retCode};
    }

    if (i == actionCodes.get(StringDecoder.decodeChars("", '\u00b8', '\u0003'))) {
      try {
        KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u00d8', 'd', '\0'), StringDecoder.decodeChars("", 'e', '\u0005'));

        final String urlOrAction = argsx[0] != LuaNil.nil ? argsx[0].toString() : null;
        final String extrasJson = argsx[1] != LuaNil.nil ? argsx[1].toString() : null;
        boolean canOpen;
        canOpen = KonyMain.startIntent(urlOrAction, extrasJson);
        Double retCode = canOpen ? new Double(0) : new Double(-1);

        KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '¸', '\u0005'), StringDecoder.decodeChars("", 'Ð', '\u0005'));

        return new Object[]{retCode};
      } catch (ActivityNotFoundException ex) {
        KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '5', '\u0003'), StringDecoder.decodeString("", '\r', '\u00df', '\0') + ex.getMessage());
        throw new LuaError(StringDecoder.decodeChars("", '\u0090', '\u0003') + ex.getMessage(), 1109);
      }
    }

    if (i == actionCodes.get(StringDecoder.decodeChars("", '\u00a2', '\u0001'))) {
      MessagePopup popup = new MessagePopup(context);
      popup.setType(0);
      popup.setTitle(StringDecoder.decodeString("", '\'', '\u007f', '\u0001'));
      popup.setMessage(StringDecoder.decodeString("", '\u00e3', '\u00ba', '\u0002'));
      popup.show();
      return null;
    }

    if (i == actionCodes.get(StringDecoder.decodeChars("", 'x', '\0'))) {
      KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\n', '\u0004'), StringDecoder.decodeChars("", ',', '\u0004'));
      MessagePopup popup = new MessagePopup(context);
      popup.setType(0);
      popup.setTitle(StringDecoder.decodeChars("", '\u00f9', '\u0005'));
      popup.setMessage(StringDecoder.decodeChars("", '\u00f0', '\u0005'));
      popup.show();
      return null;
    }


    if (i == actionCodes.get(StringDecoder.decodeString("", 'I', 'J', '\0'))) {

      KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u0091', '"', '\u0001'), StringDecoder.decodeChars("", '\u00d1', '\0'));
      KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", 'r', '\u0002'), StringDecoder.decodeString("", '¢', 'i', '\0') + argsx[0]);

      final Function callback = argsx != null && argsx[0] != LuaNil.nil ? (Function) argsx[0] : null;
      String chooserConfig = StringDecoder.decodeChars("", '\u00e1', '\u0002');
      LuaTable resultTable = new LuaTable(2, 0);

      if (argsx != null && argsx.length > 1) {
        if (argsx[1] != LuaNil.nil) {
          Object chooserConfigObj = ((LuaTable) argsx[1]).getTable(StringDecoder.decodeString("", '¾', 'x', '\003'));
          if (chooserConfigObj != LuaNil.nil) {
            chooserConfig = chooserConfigObj.toString();
          }
        }
      }

      ChooserCallback vmCallback = new ChooserCallback() {
        @Override
        public void onResult(boolean success, Uri fileUri, String mimeType, int sizeBytes) {
          if (callback != null) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = callback;
            Bundle extra = new Bundle(3);

            extra.putSerializable("key0", (java.io.Serializable) (
                    success && fileUri != null
                            ? KonyJSVM.createJSObject(
                            "kony.types.RawBytes",
                            new Object[]{fileUri}
                    )
                            : LuaNil.nil));
            extra.putSerializable("key1", sizeBytes);
            extra.putSerializable("key2", mimeType);
            message.setData(extra);
            KonyMain.getHandler().sendMessage(message);
          }
        }
      };

      String statusKey;
      Object statusValue;
      if (KonyMain.startChooser(
              vmCallback,
              chooserConfig
      )) {
        statusKey = StringDecoder.decodeChars("", '\u0081', '\u0005');
        statusValue = new Double(0);
      } else {
        resultTable.setTable(StringDecoder.decodeChars("", '¿', '\u0001'), new Double(-1));
        resultTable.setTable(StringDecoder.decodeChars("", 'Y', '\u0002'), new Double(102));
        statusKey = StringDecoder.decodeChars("", '\u0097', '\0');
        statusValue = StringDecoder.decodeChars("", '\u00de', '\u0004');
      }
      resultTable.setTable(statusKey, statusValue);
      KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u00cd', '\u0001'), StringDecoder.decodeChars("", '\u00c9', '\0'));
      return new Object[]{resultTable};
    }

    if (i == actionCodes.get(StringDecoder.decodeChars("", '\u00cb', '\u0005'))) {
      KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '(', '\u0001'), StringDecoder.decodeString("", '\u00ce', '\u00ee', '\0'));
      KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u0012', '\u0005'), StringDecoder.decodeString("", '\u00dd', '\u009b', '\u0001') + argsx);

      LuaTable resultTable = new LuaTable(2, 0);

      String[] arg0Values;
      if (argsx[0] != LuaNil.nil) {
        int seed = getSeed();
        int check = seed * (getIncrement() + seed) % getModulus();
        LuaTable table = (LuaTable) argsx[0];
        arg0Values = new String[table.arraySize()];
        table.list.toArray(arg0Values);
      } else {
        arg0Values = null;
      }

      String[] arg1Values;
      if (argsx.length > 1 && argsx[1] != LuaNil.nil) {
        LuaTable table = (LuaTable) argsx[1];
        arg1Values = new String[table.arraySize()];
        table.list.toArray(arg1Values);
      } else {
        arg1Values = null;
      }

      String[] arg2Values;
      if (argsx.length > 2 && argsx[2] != LuaNil.nil) {
        LuaTable table = (LuaTable) argsx[2];
        arg2Values = new String[table.arraySize()];
        table.list.toArray(arg2Values);
      } else {
        arg2Values = null;
      }

      String arg3Text = argsx.length > 3 && argsx[3] != LuaNil.nil ? argsx[3].toString() : null;
      String arg4Text = argsx.length > 4 && argsx[4] != LuaNil.nil ? argsx[4].toString() : null;
      boolean arg5Flag = argsx.length > 5 && argsx[5] != LuaNil.nil ? (Boolean) argsx[5] : false;

      Uri[] uris;
      String itemName;
      if (argsx.length > 6 && argsx[6] != LuaNil.nil) {
        LuaTable items = (LuaTable) argsx[6];
        uris = new Uri[items.arraySize()];
        itemName = null;
        for (int index = 0; index < items.arraySize(); index++) {
          LuaTable item = (LuaTable) items.list.get(index);
          itemName = item.getTable(StringDecoder.decodeString("", '\u00c2', '\u00c5', '\u0001')).toString();
          // Read but not used.
          item.getTable(StringDecoder.decodeString("", 'e', '\u00b3', '\u0003')).toString();
          Object value = item.getTable(StringDecoder.decodeChars("", '\u009a', '\0'));
          if (value instanceof WrappedObject && ((WrappedObject) value).getType() == 1003) {
            uris[index] = (Uri) ((WrappedObject) value).getValue();
          } else if (value instanceof WrappedObject && (((WrappedObject) value).getType() == 1000
                  || ((WrappedObject) value).getType() == 1002)) {
            try {
              File file = (File) ((WrappedObject) value).getValue();
              uris[index] = FileProvider.getUriForFile(KonyMain.getAppContext(),
                      KonyMain.getAppContext().getPackageName(), file);
            } catch (Exception e) {
              KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u00c2', '\u0003'), StringDecoder.decodeChars("", '\u0081', '\u0005') + e.getMessage());
            }
          } else {
            uris[index] = Uri.parse(value.toString());
          }
        }
      } else {
        uris = null;
        itemName = null;
      }

      Object converted;
      boolean arg8Flag;
      if (argsx.length > 8 && argsx[8] != LuaNil.nil
              && (converted = ArgConverter.convert(argsx[8], 0)) != null) {
        arg8Flag = (Boolean) converted;
      } else {
        arg8Flag = false;
      }

      String statusKey;
      Object statusValue;
      if (KonyMain.share(arg0Values, arg1Values, arg2Values, arg3Text, arg4Text, arg5Flag,
              uris, itemName, arg8Flag)) {
        statusKey = StringDecoder.decodeChars("", '3', '\u0003');
        statusValue = new Double(0);
      } else {
        resultTable.setTable(StringDecoder.decodeString("", 'H', '\u00a7', '\u0003'), new Double(-1));
        resultTable.setTable(StringDecoder.decodeString("", '\u0090', 'x', '\u0003'), new Double(102));
        statusKey = StringDecoder.decodeString("", '\t', 'i', '\u0003');
        statusValue = StringDecoder.decodeChars("", '\u00e7', '\u0005');
      }
      resultTable.setTable(statusKey, statusValue);
      KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u00de', '\u0002'), StringDecoder.decodeChars("", '\u00c5', '\u0001'));
      return new Object[]{resultTable};
    }

    if (i == actionCodes.get(StringDecoder.decodeChars("", '\u009c', '\u0001')) ||
            i == actionCodes.get(StringDecoder.decodeString("", '\u00ba', '=', '\0'))
    ) {
      KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\r', '\u0003'), StringDecoder.decodeChars("", 'G', '\005'));

      KonyApplication.getLogger().log(0, StringDecoder.decodeString("", 'M', '\u00ad', '\u0001'), StringDecoder.decodeString("", '/', '\u00cf', '\003') + argsx);


      ResultHelper.prepare(argsx);
      KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '³', '\u0005'), StringDecoder.decodeString("", '\u0015', '6', '\002'));
      return null;
    }

    if (i == actionCodes.get(StringDecoder.decodeString("", 'w', 'r', '\003')) ||
            i == actionCodes.get(StringDecoder.decodeString("", 'ð', '\u0014', '\001'))
    ) {
      KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '/', '\u0002'), StringDecoder.decodeChars("", '\u0083', '\u0001'));
      KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", 'z', '\u0003'), StringDecoder.decodeString("", '\u00ff', '`', '\u0003') + argsx);

      ResultHelper.handle(argsx);
      KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u00aa', 'k', '\u0002'), StringDecoder.decodeChars("", '\u001d', '\u0004'));
      return null;
    }

    if (i == actionCodes.get(StringDecoder.decodeString("", 'ö', '§', '\002')) ||
            i == actionCodes.get(StringDecoder.decodeString("", 'o', '\030', '\u0001'))
    ) {
      KonyApplication.getLogger().log(1, StringDecoder.decodeString("", 'M', ':', '\u0001'), StringDecoder.decodeChars("", 's', '\u0003'));
      KonyApplication.getLogger().log(0, StringDecoder.decodeString("", ']', '\u0098', '\u0002'), StringDecoder.decodeString("", '9', '\u00fb', '\0') + argsx);

      Object fetched = ResultHelper.fetch(argsx);
      KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u008d', '\u00e4', '\u0001'), StringDecoder.decodeChars("", 'H', '\u0004'));
      return new Object[]{fetched};
    }

    if (i == actionCodes.get(StringDecoder.decodeChars("", '{', '\005'))) {
      KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", 'D', '\u0004'), StringDecoder.decodeChars("", '#', '\u0004'));

      if (argsx == null || argsx.length < 1) {
        ChooserUtil.initDefaults();
      } else if (argsx[0] instanceof LuaTable) {
        ChooserUtil.init(argsx);
      }
      KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u00b9', '\u00d3', '\u0001'), StringDecoder.decodeChars("", '\u001c', '\0'));
      int check = (getSeed() + getIncrement()) * getSeed() % getModulus();
      getOffset();
      return null;
    }

    if (i == actionCodes.get(StringDecoder.decodeChars("", '\u008e', '\u0001'))) {
      KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u008f', '\u0004'), StringDecoder.decodeChars("", 'D', '\u0004'));
      ChooserUtil.reset();
      int seed = getSeed();
      int check = seed * (getIncrement() + seed) % getModulus();
      KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u009d', '\0'), StringDecoder.decodeChars("", '=', '\u0005'));
      return null;
    }

    if (i == actionCodes.get(StringDecoder.decodeChars("", '\u00e8', '\u0003'))) {
      KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u0084', 'u', '\001'), StringDecoder.decodeString("", '\u009c', 'L', '\003'));

      Object[] state = {ChooserUtil.getState()};
      KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '#', '\u0003'), StringDecoder.decodeString("", '\u009f', '\u001b', '\0'));
      return state;
    }

    if (i == actionCodes.get(StringDecoder.decodeString("", '\u00da', '\u00cb', '\0'))) {

      KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u009a', 'Y', '\u0001'), StringDecoder.decodeString("", '\u00f6', '\u00ed', '\0'));

      KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '\u000e', '\u00a5', '\u0001'), StringDecoder.decodeChars("", '3', '\u0001') + argsx);


      Object valueObj = ResultHelper.extract(argsx);
      KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '-', '\u0002'), StringDecoder.decodeChars("", '\u0093', '\u0001'));

      return new Object[]{valueObj};
    }

    if (i == actionCodes.get(StringDecoder.decodeString("", '!', '\u008b', '\u0003'))) {
      KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u00d8', '\u00e4', '\0'), StringDecoder.decodeString("", '\u00de', '\u00e6', '\0'));
      ChooserSession.getInstance().stop(argsx);
      KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u00dc', '\0'), StringDecoder.decodeChars("", 'r', '\0'));
      return null;
    }

    if (i == actionCodes.get(StringDecoder.decodeChars("", '\u00b3', '\u0002'))) {
      KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u0016', '"', '\u0003'), StringDecoder.decodeChars("", '\u0006', '\u0004'));

      ChooserSession.getInstance().setRequest(argsx);
      KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u00b9', '\u0004'), StringDecoder.decodeChars("", '\u00a1', '\u0003'));
      return null;
    }

    if (i == actionCodes.get(StringDecoder.decodeChars("", '\u00cc', '\u0004'))) {
      KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u009e', '-', '\u0001'), StringDecoder.decodeChars("", '\u00cb', '\u0002'));

      String resultJson = ChooserSession.getInstance().finish();

      KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", 'á', '\002'), StringDecoder.decodeChars("", '¥', '\003'));
      return new Object[]{resultJson};
    }
    return null;
  }

  @Override
  public String[] getMethods() {
    int check = (getSeed() + getIncrement()) * getSeed() % getModulus();
    getOffset();

    return new String[]{
            StringDecoder.decodeString("", 'Ä', 'b', '\0'),
            StringDecoder.decodeChars("", '\u0010', '\u0001'),
            StringDecoder.decodeString("", 'º', 'ï', '\0'),
            StringDecoder.decodeChars("", '²', '\u0002'),
            StringDecoder.decodeString("", '*', '\u00dd', '\u0002'),
            StringDecoder.decodeChars("", 'F', '\0'),
            StringDecoder.decodeChars("", '}', '\u0002'),
            StringDecoder.decodeString("", 'ó', '¾', '\u0002'),
            StringDecoder.decodeChars("", '\'', '\u0001'),
            StringDecoder.decodeChars("", '\u0006', '\0'),
            StringDecoder.decodeChars("", '\u008f', '\u0003'),
            StringDecoder.decodeChars("", '\u00ba', '\005'),
            StringDecoder.decodeString("", 'þ', 'Ä', '\0'),
            StringDecoder.decodeString("", '\005', 'C', '\003'),
            StringDecoder.decodeString("", '\003', '\"', '\003'),
            StringDecoder.decodeChars("", '¡', '\005'),
            StringDecoder.decodeChars("", '\u0084', '\002'),
            StringDecoder.decodeChars("", 'á', '\002'),
            StringDecoder.decodeChars("", 'ý', '\004')
    };
  }
}
