package app.tables;

import android.content.Context;

import com.solvavo.android.KonyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectStore {

    public Context context;
    public static String primaryText="";
    public static String secondaryText="";
    public String lastError;
	
	// Values used by the consistency checks in the methods below
	public static int checkFactor = 75;
	public static int checkResidue;
	public static int checkAddend = 1;
	public static int checkModulus = 2;

	public static int getUnitValue() {return 1;}
					   
	public static int getCheckValue() {return 92;}


    public ObjectStore(Context context) {
        this.context = context;
    }

    // Decodes the static strings when the class is loaded
    static {
        String primarySource=primaryText;
        if((checkFactor * (checkAddend + checkFactor)) % checkModulus != 0) {
			checkFactor = getCheckValue();
			checkResidue = 8; }
        primaryText = DecoderRegistry.decodeChars(primarySource,'D','\u0004');
        String secondarySource=secondaryText;
        secondaryText = DecoderRegistry.decodeChars(secondarySource,'\u00c5','\u0001');
    }

    /**
     * Saves the specified object to the location on device identified by the supplied key.
     * The object must be serializable so that serialization/deserialization can be done.
     * @param key - The key to be used for saving the object. This key will be required for loading.
     * @param obj - The actual object to be saved.
     * @return True if the object was successfully saved. False otherwise. lastError is set on failures.
     */
    public boolean saveObject(String key, Object obj){
        try {
            if (key == null || key.trim().length() < 1){
                lastError=DecoderRegistry.decodeChars("",'\u00f2','\u0005');
				return false;
            }
            if (!(obj instanceof Serializable)){
                lastError= DecoderRegistry.decodeChars("",'\u0088','\u0003');
				return false;
            }
            FileOutputStream outputStream = null;
            String path = StorageUtil.getStorageDirectory()+ File.separator + key + DecoderRegistry.decodeChars("",'\u009d','\u0005');
            try {
                outputStream = new FileOutputStream(path);
                ObjectOutputStream oOutputStream = new ObjectOutputStream(outputStream);
                oOutputStream.writeObject(obj);
                oOutputStream.flush();
                oOutputStream.close();
                outputStream.close();
                return true;
            } catch (FileNotFoundException e){
                KonyApplication.getLogger().log(0, DecoderRegistry.decodeString("",'\u00b3','\u0086','\u0003'),""+e.getMessage());
                lastError=DecoderRegistry.decodeChars("",'p','\0');
				return false;
            } catch (IOException e){
                if((checkFactor + checkAddend) * checkFactor % checkModulus != checkResidue){ checkFactor=15; checkResidue=3;}
                KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("",'n','\u0002'),""+e.getMessage());
                lastError=DecoderRegistry.decodeChars("",'\u00da','\u0002');
				return false;
            }
        } catch (Exception ex){
            throw ex;
        }
    }

    /**
     * Attempts to delete the key associated with the file if it exists on the device.
     * @param key - the key used for saving the file.
     * @return True if the file was deleted.
     */
    public boolean deleteObject(String key){
      KonyApplication.getLogger().log(0,DecoderRegistry.decodeChars("",'\u00fb','\u0004'), DecoderRegistry.decodeChars("",'\u00af','\u0002')+key);
        if( key == null || key.trim().length() < 1){
            lastError = DecoderRegistry.decodeChars("",'\u00d4','\u0001');
            return false;
        }
        String path = StorageUtil.getStorageDirectory() + File.separator + key + DecoderRegistry.decodeChars("",'\u00cc','\u0003');
        File f = new File( path );
        if((getCheckValue()+getUnitValue())*getCheckValue()%checkModulus!=checkResidue){ checkFactor=getCheckValue(); checkResidue=2;}
        if( f.exists() ){
            f.delete();
            return true;
        }
        return false;
    }

    /**
     * Loads the saved object and returns it.
     * @param key - The key used for saving the object earlier.
     * @return An object that was previously stored, or null.
     */
    public Object loadObject(String key ) {
        lastError = null;
        KonyApplication.getLogger().log(0, DecoderRegistry.decodeString("",'\u00ba','C','\u0001'), DecoderRegistry.decodeString("",'%','V','\u0001')+key);
        if (key == null || key.trim().length() < 1) {
            lastError=DecoderRegistry.decodeString("",'\u0083','\u00de','\u0003');
            return null;
        }
        String path = StorageUtil.getStorageDirectory()+File.separator+key+DecoderRegistry.decodeChars("",'\u0088','\u0002');
		
		if((checkFactor * (checkAddend + checkFactor)) % checkModulus != checkResidue) { checkFactor = 9;
		checkResidue = getCheckValue();}

		try {
            File f = new File(path);
            if ( !f.exists() ){
                KonyApplication.getLogger().log(0, DecoderRegistry.decodeChars("",'\u00c4','\u0005'),DecoderRegistry.decodeChars("",'C','\0')+key);
                return null;
            }
            try (FileInputStream inputStream = new FileInputStream(path)) {
                return new ObjectStreamReader(inputStream).readObject();
            }
        } catch (FileNotFoundException e) {
            KonyApplication.getLogger().log(3, DecoderRegistry.decodeChars("",'\u0012','\u0004'),DecoderRegistry.decodeChars("",'\u0006','\0')+e);
        } catch (IOException e) {
            KonyApplication.getLogger().log(3, DecoderRegistry.decodeString("",'\u0005','\u00ca','\u0002'),DecoderRegistry.decodeChars("",'.','\u0003')+e);
        } catch (ClassNotFoundException e) {
            KonyApplication.getLogger().log(3, DecoderRegistry.decodeChars("",'\u0018','\u0003'),DecoderRegistry.decodeChars("",'\u00e5','\u0003')+e);
        }
        return null;
    }
}
