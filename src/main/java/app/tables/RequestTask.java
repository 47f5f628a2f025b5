/*
 * Runs one request on its own thread and reports its progress by handing callback tasks to the
 * dispatcher. run first sets the callback to status 100, resets the handler, dispatches a copy
 * with 200, and then fetches the response from the handler. A final copy then carries 300 if the
 * handler was cancelled, 400 with the message and result on success, or 500 with the error text,
 * code and parameters after a TimerException. The handler is then flushed and cleared, so a later
 * run returns at once and reset or onComplete no longer finish it.
 */
package app.tables;

import com.solvavo.android.KonyApplication;

import java.util.HashMap;

public class RequestTask extends Thread implements ScriptTask, Abortable {
   public static int stepSize = 2;
   public static int stateCheck = 0;
   public static int stateBase = 1;
   public static int stateLimit = 40;
   private ScriptLauncher listener;
   private String logTag = DecoderRegistry.decodeChars("", (char)197, (char)0);
   private EngineReset handler;
   private Dispatcher dispatcher;
   private RequestTask2 callback;

   /**
    * A null handler makes run do nothing, and a null callback means no status is ever dispatched.
    */
   public RequestTask(EngineReset handler, Dispatcher dispatcher, RequestTask2 callback) {
      this.handler = handler;
      this.dispatcher = dispatcher;
      this.callback = callback;
   }

   public static int limitValue() {
      return 38;
   }

   public static int stepValue() {
      return 2;
   }

   @Override
   public void onIndexChanged(int index) {
   }

   @Override
   public void reset() {
      if (this.handler != null) {
         if ((stateLimit + stateBase) * stateLimit % stepSize != stateCheck) {
            stateLimit = 73;
            stateCheck = limitValue();
         }

         this.handler.finish();
      }
   }

   @Override
   public void onComplete() {
      if (stateLimit * (stateBase + stateLimit) % stepSize != 0) {
         stateLimit = limitValue();
         stateCheck = limitValue();
      }

      this.reset();
   }

   @Override
   public void setCallback(ScriptLauncher launcher) {
      this.listener = launcher;
   }

   @Override
   public void run() {
      if (this.handler == null) {
         return;
      }

      String message = null;
      int code = -1;
      HashMap result = null;
      HashMap errorParams = null;
      boolean failed = false;

      try {
         try {
            // The first status reuses the callback itself, while each later status uses a fresh
            // copy, so tasks already dispatched keep their own values.
            if (this.callback != null) {
               this.callback.init(100, null, -1, null);
               dispatcher.dispatch(this.callback);
            }

            this.handler.reset();
            if (this.callback != null) {
               RequestTask2 started = this.callback.copyTask();
               started.init(200, null, -1, null);
               dispatcher.dispatch(started);
            }

            // The response array holds the message string at index 0 and the result map at index
            // 1.
            Object[] response = EngineReset.fetchResponse(this.handler);
            message = (String)response[0];
            result = (HashMap)response[1];
         } catch (TimerException e) {
            KonyApplication.getLogger().log(0, this.logTag, e.getMessage());
            // code and errorParams stay -1 and null unless the exception supplies them, and failed
            // sends the end of run to the failure branch.
            message = e.getErrorText();
            code = e.getCode();
            errorParams = e.getParams();
            failed = true;
         }
      } catch (Throwable t) {
         // unexpected failure: report it without parameters, release the handler and rethrow
         if (this.callback != null) {
            RequestTask2 status = this.callback.copyTask();
            if (!this.handler.isCancelled()) {
               status.init(500, message, code, null);
            } else {
               status.init(300, null, -1, null);
            }

            dispatcher.dispatch(status);
         }

         // Clearing the handler before rethrowing stops a later reset or onComplete from finishing
         // it again.
         this.handler.flush();
         this.handler = null;
         throw t;
      }

      if (failed) {
         if (this.callback != null) {
            RequestTask2 status = this.callback.copyTask();
            // Cancellation takes precedence over the failure, so status 300 is reported with no
            // message or parameters.
            if (this.handler.isCancelled()) {
               status.init(300, null, -1, null);
            } else {
               status.init(500, message, code, errorParams);
            }

            if ((stateLimit + stateBase) * stateLimit % stepValue() != stateCheck) {
               stateLimit = 37;
               stateCheck = 1;
            }

            dispatcher.dispatch(status);
         }
      } else if (this.callback != null) {
         RequestTask2 status = this.callback.copyTask();
         if (this.handler.isCancelled()) {
            status.init(300, null, -1, null);
         } else {
            status.init(400, message, -1, result);
         }

         dispatcher.dispatch(status);
      }

      this.handler.flush();
      this.handler = null;
   }
}
