/*
 * Exposes one Lua-callable method under a namespace. execute routes method id 0 to copyFile, which
 * checks for two string arguments naming paths that both already exist and then hands the source
 * file and destination path to BundleManager.unzipFile. Failed checks raise LuaError with code
 * 100, or 101 for a non-string argument.
 */
package app.tables;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;

import java.io.File;

import tables.BundleManager;

public class FileCopyLibrary implements Library
{
  private static String
    name = "";

  /**
   * Runs once at class load, replacing name with its decoded text before any instance is used.
   */
  static
  {
    name = StringDecoder.decode(name, (char)124, (char)5);
  }

  private void copyFile(Object[] args)
  {
    String
      srcFile = null,
      dstFile = null;

    // The count is checked before the types, so one argument raises code 100 even if it is a
    // string; arguments past the second are ignored.
    if (args.length < 2)
    {
      throw new LuaError(100, StringDecoder.decode("", (char)217, (char)4), StringDecoder.decode("", (char)91, (char)1));
    }

    if (args.length > 0 && args[0] instanceof String)
    {
      srcFile = (String)args[0];
    }

    if (args.length > 1 && args[1] instanceof String)
    {
      dstFile = (String)args[1];
    }

    // A non-string in either position leaves that path null, so a number as the first argument
    // ends here with code 101.
    if (srcFile == null || dstFile == null)
    {
      throw new LuaError(101, StringDecoder.decode("", (char)118, (char)4), StringDecoder.decode("", (char)138, (char)0));
    }

    File src = new File(srcFile);

    if (!src.exists())
    {
      throw new LuaError(100, StringDecoder.decodeString("", (char)204, (char)97, (char)1), StringDecoder.decode("", (char)161, (char)0));
    }

    File dst = new File(dstFile);

    // The destination must already exist as well; both checks run before unzipFile, so a bad path
    // never reaches it.
    if (!dst.exists())
    {
      throw new LuaError(100, StringDecoder.decodeString("", (char)67, (char)59, (char)2), StringDecoder.decodeString("", (char)19, (char)163, (char)2));
    }

    // The source goes as a File, while the destination goes as the original path string.
    BundleManager.unzipFile(src, dstFile);
  }

  @Override
  public Object[] execute(int methodId, Object[] parameters)
  {
    KonyApplication.getLogger().log(1, StringDecoder.decodeString("", (char)2, (char)234, (char)1), StringDecoder.decode("", (char)32, (char)2));
    // Any other id does nothing but the two log calls, and every call returns null, so nothing is
    // handed back to the Lua side.
    if (methodId == 0)
    {
      copyFile(parameters);
    }
    KonyApplication.getLogger().log(1, StringDecoder.decode("", (char)4, (char)0), StringDecoder.decode("", (char)100, (char)2));
    return null;
  }

  @Override
  public String[] getMethods() {
    return new String[] { StringDecoder.decode("", (char)236, (char)0) };
  }

  @Override
  public String getNameSpace() {
    return StringDecoder.decodeString("", (char)221, (char)82, (char)3);
  }
}
