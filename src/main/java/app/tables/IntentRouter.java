package app.tables;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.wellato.library.KonyLibrary;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.service.KonyForegroundService;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * IntentRouter classifies incoming Android intents into the CODE_* categories,
 * extracts their parameters into a LuaTable and dispatches them to the
 * registered Lua callbacks.
 */
public class IntentRouter {

    // Intent type constants
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public static final int CODE_FIVE = 5;
    public static final int CODE_SIX = 6;

    // Current state
    private static int intentType = CODE_ONE;
    private static LuaTable intentTable = null;

    // Registered callbacks
    private static Hashtable callbacks = null;

    public static FormWidget pendingHandler = null;

    /**
     * Classify an incoming intent into one of the CODE_* categories.
     */
    public static int classifyIntent(Intent intent) {
        intentType = CODE_ONE;
        String action = intent.getAction();
        String packageName = KonyMain.getAppContext().getPackageName();
        String packageAction = packageName + StringDecoder.decodeTriple("", 'k', '<', '\u0002');

        if (action != null && action.equals(StringDecoder.decodePair("", 'f', '\u0003'))
                && !intent.hasExtra(StringDecoder.decodeTriple("", '\u0002', '\u00f6', '\u0002'))) {
            intentType = CODE_ONE;
        } else if (intent.hasExtra(StringDecoder.decodeTriple("", 'b', '6', '\0'))
                || intent.hasExtra(StringDecoder.decodePair("", '9', '\u0003'))
                || intent.hasExtra(StringDecoder.decodeTriple("", 'A', '\u008a', '\u0001'))) {
            intentType = CODE_TWO;
        } else if (intent.getData() != null && intent.getData().getScheme() != null) {
            // Intent carries a URI with a scheme
            intentType = CODE_THREE;
        } else if (action != null && action.equals(packageName
                + StringDecoder.decodeTriple("", 'q', '\u008b', '\u0001'))) {
            intentType = CODE_FOUR;
        } else if (action != null && action.contains(packageAction)) {
            // Remember that the extras are to be read when no data URI is present
            KonyMain.bп043Fпп043F043F = true;
            intentType = CODE_THREE;
        } else if (intent.hasExtra(KonyLibrary.KEY_LIBRARY_ARGS)) {
            intentType = CODE_FIVE;
        } else if (intent.hasExtra(KonyForegroundService.intentExtraKey)) {
            intentType = CODE_SIX;
        }

        return intentType;
    }

    /**
     * Extract intent parameters into a LuaTable based on intent type.
     */
    private static LuaTable extractIntentParams(Intent intent) {
        LuaTable intentTb = new LuaTable();

        switch (intentType) {
            case CODE_TWO:
                extractExtrasBundleParams(intent, intentTb);
                break;

            case CODE_THREE:
                extractDataUriParams(intent, intentTb);
                break;

            case CODE_FIVE:
                return extractLibraryArgs(intent, intentTb);

            case CODE_ONE:
            default:
                // No extra params for other intent types
                break;
        }

        return intentTb;
    }

    /**
     * Extract key/value string arrays from a bundle nested in the intent extras.
     */
    private static void extractExtrasBundleParams(Intent intent, LuaTable intentTb) {
        Bundle extras = intent.getExtras();

        if (extras == null) {
            return;
        }

        Bundle innerBundle = extras.getBundle(StringDecoder.decodePair("", 'F', '\u0002'));
        if (innerBundle == null) {
            return;
        }

        String[] keys = innerBundle.getStringArray(StringDecoder.decodePair("", '\u0016', '\u0005'));
        String[] values = innerBundle.getStringArray(StringDecoder.decodePair("", '\u00f7', '\u0005'));

        if (keys != null) {
            for (int i = 0; i < keys.length; ++i) {
                if (keys[i] != null) {
                    intentTb.setTable(keys[i], values[i]);
                }
            }
        }
    }

    /**
     * Extract the data URI and its query parameters, or the plain extras when
     * there is no data URI.
     */
    private static void extractDataUriParams(Intent intent, LuaTable intentTb) {
        Uri data = intent.getData();

        if (data == null) {
            if (KonyMain.bп043Fпп043F043F) {
                Bundle extras = intent.getExtras();
                LuaTable extrasTb = new LuaTable();

                if (extras != null) {
                    Set<String> keys = extras.keySet();
                    for (String key : keys) {
                        String value = extras.getString(key);
                        extrasTb.setTable(key, value);
                    }
                }

                intentTb.setTable(StringDecoder.decodeTriple("", 'U', '\r', '\u0001'), extrasTb);
                KonyMain.bп043Fпп043F043F = false;
            }
            return;
        }

        // Add the URI itself
        intentTb.setTable(StringDecoder.decodeTriple("", '\u00bc', '\u00a2', '\0'), data.toString());

        // Parse query parameters
        try {
            URI uri = new URI(data.toString());
            List<NameValuePair> params = URLEncodedUtils.parse(uri,
                    StringDecoder.decodeTriple("", 'C', '~', '\u0003'));

            if (params != null) {
                for (NameValuePair p : params) {
                    String key = p.getName();
                    String value = p.getValue();
                    if (key != null) {
                        intentTb.setTable(key, value);
                    }
                }
            }
        } catch (URISyntaxException e) {
            KonyApplication.getLogger().log(
                2, StringDecoder.decodeTriple("", '\u00d5', '\u00ea', '\0'),
                Log.getStackTraceString(e)
            );
        }
    }

    /**
     * Convert the library arguments of the intent into a LuaTable; returns the
     * given table when there are none.
     */
    private static LuaTable extractLibraryArgs(Intent intent, LuaTable intentTb) {
        Bundle argsBundle = intent.getBundleExtra(KonyLibrary.KEY_LIBRARY_ARGS);

        if (argsBundle == null) {
            return intentTb;
        }

        Map map = (Map) argsBundle.getSerializable(KonyLibrary.KEY_LIBRARY_ARGS);

        if (map == null) {
            return intentTb;
        }

        return StreamUtils.toLuaTable(map);
    }

    /**
     * Notify registered intent handlers with the intent data.
     * This dispatches the intent to Lua callbacks.
     */
    public static void notifyHandlers() {
        // Build the intent parameter table
        LuaTable param = new LuaTable();
        param.setTable(StringDecoder.decodeTriple("", '\u00dc', ' ', '\0'), new Double(intentType));
        param.setTable(StringDecoder.decodePair("", '\u00ae', '\u0005'), intentTable);

        try {
            Object handler = callbacks.get(StringDecoder.decodeTriple("", '\f', '}', '\u0003'));

            if (handler != null && handler != LuaNil.nil) {
                KonyApplication.getLogger().log(
                    0, StringDecoder.decodePair("", '4', '\0'),
                    StringDecoder.decodePair("", '\u0080', '\u0005')
                );
                ((Function) handler).execute(new Object[]{param});
            }

            handler = callbacks.get(StringDecoder.decodeTriple("", '\u000b', ',', '\u0001'));
            if (handler != null && handler != LuaNil.nil) {
                KonyApplication.getLogger().log(
                    0, StringDecoder.decodePair("", '+', '\u0004'),
                    StringDecoder.decodePair("", '\u00f9', '\u0001') + intentType
                );
                ((Function) handler).execute(new Object[]{param});
            }

            // The following handlers may return a String or a FormWidget to show
            handler = callbacks.get(StringDecoder.decodePair("", '\u0004', '\u0003'));
            String formToLoad = null;
            FormWidget formWidget = null;

            if (handler != null && handler != LuaNil.nil) {
                KonyApplication.getLogger().log(
                    0, StringDecoder.decodePair("", 'E', '\0'),
                    StringDecoder.decodePair("", '\u00ee', '\u0004') + intentType
                );
                Object[] results = ((Function) handler).execute(new Object[]{param});
                if (results != null && results.length > 0 && results[0] != null
                        && results[0] != LuaNil.nil) {
                    if (results[0] instanceof String) {
                        formToLoad = (String) results[0];
                    } else {
                        formWidget = (FormWidget) results[0];
                    }
                }
            }

            handler = callbacks.get(StringDecoder.decodePair("", '\u0092', '\u0002'));
            if (handler != null && handler != LuaNil.nil) {
                KonyApplication.getLogger().log(
                    0, StringDecoder.decodePair("", '\u00e1', '\u0005'),
                    StringDecoder.decodeTriple("", '^', 'O', '\u0003') + intentType
                );
                Object[] results = ((Function) handler).execute(new Object[]{param});
                if (results != null && results.length > 0 && results[0] != null
                        && results[0] != LuaNil.nil) {
                    if (results[0] instanceof String) {
                        formToLoad = (String) results[0];
                    } else {
                        formWidget = (FormWidget) results[0];
                    }
                }
            }

            try {
                if (OptionalModule.available) {
                    OptionalModule.getInstance().onIntentDispatched();
                }
            } catch (NoClassDefFoundError e) {
                // Ignore - the module may be absent
            }

            if (formToLoad != null) {
                ImageCacheReset.load(formToLoad);
                return;
            }

            if (formWidget != null) {
                formWidget.show();
                return;
            }

            // Fallback handler when neither a String nor a FormWidget was returned
            handler = callbacks.get(StringDecoder.decodePair("", '1', '\u0004'));
            if (handler == null || handler == LuaNil.nil) {
                return;
            }

            KonyApplication.getLogger().log(
                0, StringDecoder.decodePair("", 'y', '\u0005'),
                StringDecoder.decodePair("", 'X', '\u0001') + intentType
            );

            ((Function) handler).execute(new Object[]{param});

        } catch (Exception e) {
            KonyApplication.getLogger().log(
                2,
                StringDecoder.decodeTriple("", '\u00a5', '}', '\u0003'),
                Log.getStackTraceString(e)
            );

            if (AppLauncher.libraryReady) {
                KonyLibrary.libraryInitializationStatus(
                    AppLauncher.appTypeUnset, e
                );
            }
        }
    }

    /**
     * Handle an incoming intent: extracts params and dispatches them to the callbacks.
     */
    public static void handleIntent(Intent intent, boolean backgroundMode) {
        // Extract intent params
        intentTable = extractIntentParams(intent);

        if (callbacks != null) {
            KonyMain.getHandler().post(new DispatchTask());
        } else if (backgroundMode) {
            if (KonyMain.bппп043Fп043F != null) {
                FormWidget.restore(KonyMain.bппп043Fп043F);
            }
        }
    }

    /**
     * Runnable that dispatches the current intent to the callbacks.
     */
    private static final class DispatchTask implements Runnable {
        @Override
        public void run() {
            // Build intent param
            LuaTable param = new LuaTable();
            param.setTable("", new Double(getIntentType()));
            param.setTable("", getIntentTable());

            FormWidget widget = FormWidget.getCurrent(KonyMain.bппп043Fп043F);

            Object handler = IntentRouter.getCallbacks().get("");
            String formToLoad = null;

            if (handler != null && handler != LuaNil.nil) {
                try {
                    KonyApplication.getLogger().log(
                        0,
                        "",
                        String.valueOf(IntentRouter.getIntentType())
                    );
                    Object[] results = ((Function) handler).execute(new Object[]{param});
                    if (results != null && results.length > 0 && results[0] != null
                            && results[0] != LuaNil.nil) {
                        if (results[0] instanceof String) {
                            formToLoad = (String) results[0];
                        } else {
                            // Returned a form
                            widget = (FormWidget) results[0];
                        }
                    }
                } catch (Exception e) {
                    KonyApplication.getLogger().log(
                        2,
                        "",
                        Log.getStackTraceString(e)
                    );
                }
            }

            // Load form
            if (formToLoad != null) {
                ImageCacheReset.load(formToLoad);
            } else if (widget != null) {
                widget.show();
            }
        }
    }

    /**
     * Reset intent state.
     */
    public static void reset() {
        intentType = CODE_ONE;
        intentTable = null;
        KonyMain.bп043Fпп043F043F = false;
    }

    // ---- Getters and Setters ----

    public static int getIntentType() {
        return intentType;
    }

    public static LuaTable getIntentTable() {
        return intentTable;
    }

    public static Hashtable getCallbacks() {
        return callbacks;
    }

    public static void setCallbacks(Hashtable cb) {
        IntentRouter.callbacks = cb;
        if (cb != null) {
            // Dispatch the current intent to the new callbacks
            notifyHandlers();
        }
    }
}
