/*
 * Takes KonyLibrary through a failed initialize and checks what is left afterwards. The
 * application context is kept and the state stays stateZero. start and invokeInHeadlessMode refuse
 * both a named and a null library. A status sent with no listener is dropped, and exitLibrary
 * still finishes the running KonyMain.
 */
package com.wellato.library;

import static org.junit.Assert.*;

import android.app.Application;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import app.tables.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The library entry. Its properties asset has a hidden name ("" here, no such
 * asset), so initialize stops after taking the context, before the listener is kept or the start runs.
 */
@RunWith(RobolectricTestRunner.class)
public class KonyLibraryTest {

    @Test
    public void initialiseStopsAtItsPropertiesAndAnUninitialisedLibraryRefusesToStart() throws Exception {
        final ArrayList<String> heard = new ArrayList<String>();
        KonyLibrary.OnLibraryInitializationListener listener = new KonyLibrary.OnLibraryInitializationListener() {
            public void onLibraryInitSuccess(String name) {
                heard.add("ok " + name);
            }

            public void onLibraryInitFailed(String name, Throwable error) {
                heard.add("failed " + name);
            }
        };
        try {
            KonyLibrary.initialize("lib", null, listener);
            // fail() throws an AssertionError, which is an Error and not an Exception, so the
            // catch below cannot swallow it.
            fail();
        } catch (Exception noContext) {
        }
        Application app = RuntimeEnvironment.getApplication();
        try {
            KonyLibrary.initialize("lib", app, listener);
            // Only NullPointerException is caught; any other failure of this second call fails the
            // test.
            fail();
        } catch (NullPointerException noProperties) {
        }
        // The context is stored before the call fails, so it survives the failure.
        assertSame(app, KonyApplication.getAppContext());
        assertEquals(AppLauncher.stateZero, KonyLibrary.libraryInitializationState);

        KonyMain activity = Robolectric.buildActivity(KonyMain.class).setup().get();
        Hashtable<String, Object> args = new Hashtable<String, Object>();
        Object[][] refused = {{"lib", activity}, {null, activity}};
        for (Object[] call : refused) {
            try {
                KonyLibrary.start((String) call[0], (KonyMain) call[1], args, null, null);
                fail();
            } catch (Exception notInitialised) {
            }
            try {
                KonyLibrary.invokeInHeadlessMode((String) call[0], args, null);
                fail();
            } catch (Exception notInitialised) {
            }
        }
        // no listener kept: a status reaches nobody and leaves the state
        KonyLibrary.libraryInitializationStatus(AppLauncher.stateTwo, null);
        // Idling the looper runs anything the status call posted before the checks.
        ShadowLooper.idleMainLooper();
        assertTrue(heard.isEmpty());
        assertEquals(AppLauncher.stateZero, KonyLibrary.libraryInitializationState);

        // The looper is idled after exit so that any posted finish has run before isFinishing is
        // read.
        KonyLibrary.exitLibrary();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
